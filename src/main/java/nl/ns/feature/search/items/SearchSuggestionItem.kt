/*
 * Pairs a location with its query text and suggestion type, both defaulting when omitted.
 */
package nl.ns.feature.search.items

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

data class SearchSuggestionItem(
    val location: AutoCompleteLocation,
    val query: String = "",
    val type: SearchSuggestionType = SearchSuggestionType.Default,
)
