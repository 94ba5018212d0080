/*
 * Immutable value that pairs a list of nearby stations with the location they were found for, and
 * exposes the first station and the location as Optionals.
 */
package nl.ns.android.util.location.service;

import android.location.Location;

import java.util.Optional;

import java.util.Collections;
import java.util.List;

import nl.ns.android.commonandroid.models.Station;

/**
 * Holds the nearby stations together with the location they belong to.
 */
@SuppressWarnings("unused")
public final class NearestStationEvent {

    private final List<Station> stationsInDeBuurt;
    private final Location location;

    public NearestStationEvent(List<Station> stationsInDeBuurt, Location location) {
        // A null list is replaced by an empty one, so getStationsInDeBuurt never returns null and
        // getFirst then yields empty.
        this.stationsInDeBuurt = stationsInDeBuurt == null ? Collections.emptyList() : stationsInDeBuurt;
        this.location = location;
    }

    public Optional<Station> getFirst() {
        return stationsInDeBuurt != null && !stationsInDeBuurt.isEmpty() ?
                Optional.of(stationsInDeBuurt.get(0)) :
                Optional.empty();
    }

    public Optional<Location> getLocation() {
        return Optional.ofNullable(location);
    }

    public List<Station> getStationsInDeBuurt() {
        return stationsInDeBuurt;
    }
}
