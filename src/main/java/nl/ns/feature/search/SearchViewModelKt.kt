/*
 * Holds list filters for autocomplete locations; when their flag is false, the station filters
 * return the list unchanged.
 */
package nl.ns.feature.search

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation

internal fun List<AutoCompleteLocation>.filterMyLocations() =
    filter { it.isMyLocation }

/**
 * A location that is both recent and saved counts only as saved, so it is never in both groups.
 */
internal fun List<AutoCompleteLocation>.filterRecentLocations() =
    filter { it.isRecentLocation && !it.isMyLocation }

internal fun List<AutoCompleteLocation>.filterDutchStations(filterDutchStations: Boolean) =
    if (filterDutchStations) {
        // When enabled, this also drops every location that is not a station.
        filter { it is StationAutoCompleteLocation && it.station.country == "NL" }
    } else {
        this
    }

internal fun List<AutoCompleteLocation>.filterAccessibleStations(useOnlyAccessibleStations: Boolean) =
    if (useOnlyAccessibleStations) {
        filter { it is StationAutoCompleteLocation && it.station.hasTravelAssistance }
    } else {
        this
    }
