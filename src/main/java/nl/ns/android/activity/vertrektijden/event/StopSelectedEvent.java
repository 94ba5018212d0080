/*
 * Event object carrying the Station a user selected, fixed at construction and read through
 * getStation.
 */
package nl.ns.android.activity.vertrektijden.event;

import nl.ns.lib.locations.Station;

public final class StopSelectedEvent {

    private final Station station;

    public StopSelectedEvent(Station station) {
        this.station = station;
    }

    public Station getStation() {
        return station;
    }
}
