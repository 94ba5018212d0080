/*
 * An immutable event pairing a chosen Station with a flag that tells whether the choice came from
 * the current location. Both values are set once in the constructor.
 */
package nl.ns.android.activity.vertrektijden;

import nl.ns.commonandroid.reisplanner.Station;

public class VertrektijdenStationSelectedEvent {
    private final Station station;
    private final boolean huidigeLocatie;

    public VertrektijdenStationSelectedEvent(Station station, boolean huidigeLocatie) {
        this.station = station;
        this.huidigeLocatie = huidigeLocatie;
    }

    public Station getStation() {
        return station;
    }

    public boolean isHuidigeLocatie() {
        return huidigeLocatie;
    }
}
