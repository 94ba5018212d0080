/*
 * Immutable event carrying the non-null traject to delete, fixed at construction and only read
 * back.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.events;

import androidx.annotation.NonNull;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class DeleteTrajectEvent {

    @NonNull
    private final Traject traject;

    public DeleteTrajectEvent(@NonNull final Traject traject) {
        this.traject = traject;
    }

    @NonNull
    public Traject getTraject() {
        return traject;
    }
}
