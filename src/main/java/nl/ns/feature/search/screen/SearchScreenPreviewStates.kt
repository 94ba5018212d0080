/*
 * Sample values for search screen previews: a destination search, the initial state, and a state
 * that is loading results for one query.
 */
package nl.ns.feature.search.screen

import nl.ns.feature.search.SearchViewState
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.places.search.SearchPlacesResult

internal val searchType: SearchType? = SearchType.TRIP_DESTINATION

internal val searchViewState = SearchViewState.initial()

internal val QueryingViewState = SearchViewState.initial().copy(
    searchResult = SearchPlacesResult.Loading(query = "Utrecht"),
)
