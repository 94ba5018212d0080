/*
 * Shared contract for suggestion sources: take a query and the wanted place types, and return
 * matching autocomplete locations wrapped in a Result.
 */
package nl.ns.lib.places.data.search.sources

import kotlin.Result
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

internal interface SearchSuggestionsSource {

    suspend fun getSuggestions(query: String, placeTypes: Set<PlaceType>): Result<List<AutoCompleteLocation>>
}
