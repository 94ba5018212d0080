/*
 * Offers suggestions from locally saved locations by passing the query and the place types to the
 * location repository. The result is always a success.
 */
package nl.ns.lib.places.data.search.sources

import kotlin.Result
import kotlin.Result.Companion.success
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal class SavedLocationSuggestionsSource(
    private val locationRepository: LocationRepository
) : SearchSuggestionsSource {

    /**
     * An empty query returns an empty list without touching the repository. Null entries from the
     * repository are dropped.
     */
    override suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>> = if (query.isEmpty()) {
        success(listOf())
    } else {
        success(locationRepository.searchForLocations(query, placeTypes).filterNotNull())
    }
}
