/*
 * Immutable carrier for the Traject whose outbound and return direction is switched, fixed at
 * construction and only read back.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.events;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class SwitchOutboundRetourEvent {
    private final Traject traject;

    public SwitchOutboundRetourEvent(Traject traject) {
        this.traject = traject;
    }

    public Traject getTraject() {
        return traject;
    }
}
