/*
 * Immutable event holding the departure time that was clicked, set once in the constructor and
 * read through its getter.
 */
package nl.ns.android.activity.publictransport.event;

import nl.ns.android.domein.btm.departuretimes.DepartureTime;

public final class OnOvDepatureTimesClickedEvent{

    private final DepartureTime departureTime;

    public OnOvDepatureTimesClickedEvent(DepartureTime departureTime) {
        this.departureTime = departureTime;
    }

    public DepartureTime getDepartureTime() {
        return departureTime;
    }
}
