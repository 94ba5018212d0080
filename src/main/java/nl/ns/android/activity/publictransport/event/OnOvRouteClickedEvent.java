/*
 * Immutable event that pairs a clicked departure time with the stop it belongs to; both values are
 * set once in the constructor and only read back through the getters.
 */
package nl.ns.android.activity.publictransport.event;

import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTime;

public final class OnOvRouteClickedEvent {

    private final DepartureTime departureTime;
    private final BtmStop stop;

    public OnOvRouteClickedEvent(DepartureTime departureTime, BtmStop stop) {
        this.departureTime = departureTime;
        this.stop = stop;
    }

    public DepartureTime getDepartureTime() {
        return departureTime;
    }

    public BtmStop getStop() { return stop; }
}
