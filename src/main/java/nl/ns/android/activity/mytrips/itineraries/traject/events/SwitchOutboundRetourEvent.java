/*
 * Immutable event carrying the non-null traject whose outbound and return legs should be switched.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.events;

import androidx.annotation.NonNull;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class SwitchOutboundRetourEvent {

    @NonNull
    private final Traject traject;

    public SwitchOutboundRetourEvent(@NonNull final Traject traject) {
        this.traject = traject;
    }

    @NonNull
    public Traject getTraject() {
        return traject;
    }
}
