/*
 * Forwards place search results for a query to the collector and restarts the search each time
 * storedRefreshTrigger emits.
 */
package nl.ns.feature.search

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import nl.ns.lib.places.search.SearchPlacesResult

@OptIn(ExperimentalCoroutinesApi::class)
private suspend fun SearchViewModel.searchSuggestionsTransform(
    collector: FlowCollector<SearchPlacesResult>,
    query: String
) {
    // transformLatest cancels any search still running when the trigger emits again, so only the
    // newest search keeps emitting.
    return collector.emitAll(
        storedRefreshTrigger.transformLatest {
            emitAll(
                searchPlaces(
                    query,
                    config.filter.placeTypes,
                    config.useOnlyAccessibleLocations,
                    filterDutchStations,
                    12
                )
            )
        }
    )
}
