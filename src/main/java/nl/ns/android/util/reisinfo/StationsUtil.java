/*
 * Looks up stations by UIC code through a static map filled lazily from StationsProvider.
 */
package nl.ns.android.util.reisinfo;

import java.util.Optional;

import java.util.HashMap;
import java.util.Map;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.commonandroid.stations.StationsProvider;

public final class StationsUtil {
    private static final Map<String, Station> uicCodeToStationsMap = new HashMap<>(500);

    private StationsUtil() {
        // utility class constructor
    }

    @Deprecated
    public static Optional<Station> getStationByUicCode(String uicCode) {
        // The map is filled on the first lookup. If the provider returns no stations, it stays
        // empty and every call asks again.
        if (uicCodeToStationsMap.isEmpty()) {
            getStations();
        }

        return Optional.ofNullable(uicCodeToStationsMap.get(uicCode));
    }

    private static void getStations() {
        for (Station station : StationsProvider.getStations()) {
            // Keys are the UIC code turned into a string, for example 1234 becomes "1234". A
            // duplicate code keeps the last station.
            uicCodeToStationsMap.put(station.getUicCode() + "", station);
        }
    }
}
