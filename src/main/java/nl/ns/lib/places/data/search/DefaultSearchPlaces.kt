package nl.ns.lib.places.data.search

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import nl.ns.lib.places.data.search.sources.SearchSuggestionsSource
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.key
import nl.ns.lib.places.search.SearchPlaces
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.lib.places.search.sortSearchResults
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import nl.ns.lib.userlocation.domain.UserLocation
import kotlin.time.Duration.Companion.milliseconds

/**
 * Default implementation of [SearchPlaces].
 *
 * Emits local results first, then fetches remote results after a short debounce.
 * The local data sources and the user location are fetched concurrently.
 *
 * @property getLastUserLocation Retrieves the last known user location.
 * @property localDataSources [SearchSuggestionsSource]s that can return results quickly.
 * May contain multiple sources that are fetched and combined concurrently.
 * @property remoteDataSource The [SearchSuggestionsSource] to fetch remote results from.
 */
internal class DefaultSearchPlaces(
    private val getLastUserLocation: GetLastUserLocation,
    private val localDataSources: Set<SearchSuggestionsSource>,
    private val remoteDataSource: SearchSuggestionsSource,
) : SearchPlaces {

    private fun List<AutoCompleteLocation>.filterDutchStations(
        filterDutchStations: Boolean,
    ) = if (filterDutchStations) {
        filter { it is StationAutoCompleteLocation && it.station.country == "NL" }
    } else {
        this
    }

    /**
     * Fetches and combines results from multiple local data sources concurrently.
     */
    private suspend fun searchLocalDataSources(
        query: String,
        placeTypes: Set<PlaceType>,
    ): List<AutoCompleteLocation> =
        coroutineScope {
            // Results are concatenated in set iteration order; duplicates across sources are
            // removed later by distinctBy on the key.
            localDataSources
                .map { dataSource ->
                    async {
                        // A failing source contributes no results instead of failing the whole
                        // search; the other sources still count.
                        dataSource.getSuggestions(query, placeTypes).getOrElse { emptyList() }
                    }
                }
                .awaitAll()
                .flatten()
        }

    @Suppress("LongParameterList")
    private suspend fun FlowCollector<SearchPlacesResult>.emitResults(
        suggestions: List<AutoCompleteLocation>,
        trimmedQuery: String,
        locationDeferred: Deferred<UserLocation?>,
        limit: Int,
        query: String,
        error: Throwable? = null,
    ) {
        // The location was already awaited before the local sort, so this await returns the cached
        // value without suspending.
        val location = locationDeferred.await()
        val sortedSuggestions =
            suggestions.sortSearchResults(trimmedQuery, location?.toLatLng())
                .distinctBy { it.key }
                .take(limit)
        // Same length rule as the local-only path: an empty result for a query of up to 3
        // characters is emitted as empty Content, not Empty.
        if (sortedSuggestions.isEmpty() && query.length > 3) {
            emit(SearchPlacesResult.Empty(query, error))
        } else {
            emit(SearchPlacesResult.Content(query, sortedSuggestions, isPartialResult = false, error = error))
        }
    }

    /**
     * Keeps only stations with travel assistance when [useOnlyAccessiblePlaces] is set.
     */
    private fun List<AutoCompleteLocation>.filterAccessiblePlaces(
        useOnlyAccessiblePlaces: Boolean,
    ) = if (useOnlyAccessiblePlaces) {
        filter { it is StationAutoCompleteLocation && it.station.hasTravelAssistance }
    } else {
        this
    }

    @Suppress("LongParameterList")
    override fun invoke(
        query: String,
        placeTypes: Set<PlaceType>,
        useOnlyAccessiblePlaces: Boolean,
        filterDutchStations: Boolean,
        limit: Int,
    ): Flow<SearchPlacesResult> {
        val trimmedQuery = query.trim()
        // A blank query emits a single empty Content and completes, with no Loading state and no
        // source calls.
        if (trimmedQuery.isEmpty()) {
            // Query is empty, just return early and end the flow
            return flowOf(SearchPlacesResult.Content(query, emptyList(), isPartialResult = false))
        }
        return flow {
            emit(SearchPlacesResult.Loading(query))

            // The scope ties the location request to this collection, so cancelling the flow, e.g.
            // when a new query replaces it, also cancels the location lookup and the debounce
            // delay.
            coroutineScope {
                // Start fetching the location in parallel
                val lastUserLocationDeferred = async { getLastUserLocation() }

                val localSuggestions = searchLocalDataSources(
                    trimmedQuery,
                    placeTypes,
                )
                    .filterAccessiblePlaces(useOnlyAccessiblePlaces)
                    .filterDutchStations(filterDutchStations)
                val sortedLocalSuggestions =
                    localSuggestions.sortSearchResults(trimmedQuery, lastUserLocationDeferred.await()?.toLatLng())
                        .distinctBy { it.key }
                        .take(limit)

                // Remote lookup needs at least 3 trimmed characters and room left under both the
                // hard cap of 10 and limit; e.g. limit 5 with 5 local hits skips the remote call
                // entirely.
                val canFetchRemoteSuggestions =
                    trimmedQuery.length >= 3 && sortedLocalSuggestions.size < 10 && sortedLocalSuggestions.size < limit
                // When remote fetching will follow and local results are empty, nothing is emitted
                // here, so the UI stays in Loading instead of flashing an empty list before remote
                // results arrive.
                if (sortedLocalSuggestions.isNotEmpty() || !canFetchRemoteSuggestions) {
                    emit(
                        SearchPlacesResult.Content(
                            query,
                            sortedLocalSuggestions,
                            isPartialResult = canFetchRemoteSuggestions,
                        ),
                    )
                }

                if (!canFetchRemoteSuggestions) {
                    // Can't fetch remote suggestions, just end the flow
                    if (query.length > 3 && sortedLocalSuggestions.isEmpty()) {
                        emit(SearchPlacesResult.Empty(query))
                    }
                    return@coroutineScope
                }

                // Debounce remote request
                delay(searchDebounceDelay)

                // The remote source gets the trimmed query, while every emitted result carries the
                // original query so consumers can match results to their input.
                val remoteSuggestionsResult = remoteDataSource.getSuggestions(query = trimmedQuery, placeTypes)
                if (remoteSuggestionsResult.isSuccess) {
                    // Local results come first so that, after re-sorting, distinctBy keeps the
                    // local entry when a remote suggestion has the same key. The Dutch-station
                    // filter is applied to both local and remote results.
                    val allSuggestions = sortedLocalSuggestions +
                        remoteSuggestionsResult.getOrElse { emptyList() }.filterAccessiblePlaces(useOnlyAccessiblePlaces)
                            .filterDutchStations(filterDutchStations)
                    emitResults(
                        allSuggestions,
                        trimmedQuery,
                        lastUserLocationDeferred,
                        limit,
                        query,
                    )
                } else {
                    // Remote call failed. Only pass error if the user has no local results. Otherwise, unnecessary.
                    val error = if (sortedLocalSuggestions.isEmpty()) {
                        remoteSuggestionsResult.exceptionOrNull()
                    } else {
                        null
                    }
                    emitResults(
                        sortedLocalSuggestions,
                        trimmedQuery,
                        lastUserLocationDeferred,
                        limit,
                        query,
                        error,
                    )
                }
            }
        }
    }
}
