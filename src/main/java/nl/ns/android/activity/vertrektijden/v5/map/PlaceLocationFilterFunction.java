/*
 * Predicate over a place and one of its locations, returning whether that pair passes.
 */
package nl.ns.android.activity.vertrektijden.v5.map;

import nl.ns.lib.places.model.details.Location;
import nl.ns.lib.places.model.details.PlaceDetails;

public interface PlaceLocationFilterFunction {
    boolean filter(PlaceDetails place, Location location);
}
