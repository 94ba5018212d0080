/*
 * Adapts the station's getId to a Function, for mapping via stations to their ids; a null id
 * passes through as null.
 */
package functions;

import java.util.function.Function;

import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation;

/**
 * Maps a via station to its stored id.
 */
public final class ViaIdMapper implements Function<StationAutoCompleteLocation, Long> {
    @Override
    public Long apply(StationAutoCompleteLocation via) {
        return via.getId();
    }
}
