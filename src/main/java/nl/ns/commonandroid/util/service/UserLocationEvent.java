/*
 * Event holding a location that may be absent; the constructor passes its argument through
 * Optional.fromNullable, so null is accepted rather than stored as is.
 */
package nl.ns.commonandroid.util.service;

import android.location.Location;

import nl.ns.commonandroid.util.Optional;

/**
 * Container class voor user locatie event
 */
public final class UserLocationEvent {

    private final Optional<Location> location;

    public UserLocationEvent(Location location) {
        this.location = Optional.fromNullable(location);
    }

    public Optional<Location> getLocation() {
        return location;
    }
}
