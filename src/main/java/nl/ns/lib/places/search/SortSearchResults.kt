/*
 * Sorts autocomplete suggestions in ascending order of a summed score. The score adds a category
 * rank, a name-match penalty and a distance band measured from the current location, or from a
 * fixed fallback point when it is null. Lower scores come first, and ties keep their input order
 * because sortedBy is stable.
 */
package nl.ns.lib.places.search

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

/**
 * Fallback centre for distance ranking when no current location is given.
 */
val UTRECHT = LatLng(52.08942, 5.10734)

fun List<AutoCompleteLocation>.sortSearchResults(
    query: String,
    currentLocation: LatLng?,
) = this
    .sortedBy { location ->
        val center = currentLocation ?: UTRECHT
        sortScore(
            location = location,
            query = query,
            currentLocation = center,
        )
    }

/**
 * The first matching branch wins, so the my-location and recent flags outrank the type. A STATION
 * that isn't a StationAutoCompleteLocation, or has an unlisted station type, gets 11.
 */
private fun categoryRank(location: AutoCompleteLocation) = when {
    location.isMyLocation -> 1
    location.isRecentLocation -> 2
    location.type == PlaceType.POI -> 3
    location.type == PlaceType.STATION -> when ((location as? StationAutoCompleteLocation)?.station?.type) {
        Station.StationType.MEGA_STATION -> 4
        Station.StationType.KNOOPPUNT_INTERCITY_STATION -> 5
        Station.StationType.INTERCITY_STATION -> 6
        Station.StationType.KNOOPPUNT_SNELTREIN_STATION -> 7
        Station.StationType.SNELTREIN_STATION -> 8
        Station.StationType.KNOOPPUNT_STOPTREIN_STATION -> 9
        Station.StationType.STOPTREIN_STATION -> 10
        else -> 11
    }

    location.type == PlaceType.STATION_FACILITY -> 12
    location.type == PlaceType.CONTACT -> 15
    location.type == PlaceType.STOP -> 20
    location.type == PlaceType.ADDRESS -> 25
    else -> 30
}

/**
 * Returns 0 if any space-separated word of the name starts with the query, ignoring case, and 25
 * otherwise.
 */
private fun nameMatchRank(location: AutoCompleteLocation, query: String): Int {
    return location.name.split(" ").firstNotNullOfOrNull { word ->
        val match = word.startsWith(query, true)
        if (match) return@firstNotNullOfOrNull 0
        null
    } ?: 25
}

/**
 * Locations without a valid position score 0, the same as nearby ones. Distance is truncated to
 * whole km, so 9.9 km gives 1 and 200 km or more gives 8. For example, a recent location with a
 * matching word 7 km away scores 2+0+1=3.
 */
private fun distanceRank(location: AutoCompleteLocation, currentLocation: LatLng): Int {
    return if (location.hasValidLocation()) {
        val locationK = LatLng(location.lat, location.lng)
        val distance = currentLocation.distanceToInKm(locationK).toInt()
        when {
            distance in 0 until 5 -> 0
            distance in 5 until 10 -> 1
            distance in 10 until 100 -> 2
            distance in 100 until 200 -> 3
            else -> 8
        }
    } else {
        0
    }
}

private fun sortScore(location: AutoCompleteLocation, query: String, currentLocation: LatLng): Int {
    return categoryRank(location) +
            nameMatchRank(location, query) +
            distanceRank(location, currentLocation)
}
