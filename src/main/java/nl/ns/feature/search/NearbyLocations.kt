/*
 * Models the nearby-locations section as disabled, loading or forbidden. When available, it holds
 * the locations, an optional current position and whether that position is being geocoded.
 */
package nl.ns.feature.search

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

sealed interface NearbyLocations {
    data object Disabled : NearbyLocations

    data object Loading : NearbyLocations

    data object Forbidden : NearbyLocations

    data class Available(
        val currentLocation: LatLng?,
        val locations: List<AutoCompleteLocation>,
        val isGeocodingCurrentLocation: Boolean,
    ) : NearbyLocations
}
