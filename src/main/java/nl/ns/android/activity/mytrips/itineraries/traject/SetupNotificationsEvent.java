/*
 * Immutable event carrying the non-null traject whose notifications should be set up, fixed at
 * construction.
 */
package nl.ns.android.activity.mytrips.itineraries.traject;

import androidx.annotation.NonNull;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public final class SetupNotificationsEvent {
    @NonNull
    private final Traject traject;

    public SetupNotificationsEvent(@NonNull Traject traject) {
        this.traject = traject;
    }

    @NonNull
    public Traject getTraject() {
        return traject;
    }
}
