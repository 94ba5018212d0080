/*
 * Immutable event that carries one clicked departure time; the constructor sets it once and the
 * getter only reads it back.
 */
package nl.ns.android.activity.publictransport.event;

import nl.ns.lib.departures.domain.btm.DepartureTime;

public final class OnOvDepartureTimesClickedEvent {

    private final DepartureTime departureTime;

    public OnOvDepartureTimesClickedEvent(DepartureTime departureTime) {
        this.departureTime = departureTime;
    }

    public DepartureTime getDepartureTime() {
        return departureTime;
    }
}
