/*
 * Runs a location search screen by merging four sources into one view state: place suggestions
 * driven by the query text, nearby stations and stops, stored favorite and recent locations, and
 * the status of one-off location fetches. The query lives in the SavedStateHandle, so it is kept
 * when the saved state is restored, and two refresh triggers re-run the nearby and stored
 * pipelines after a permission grant or a repository write. User actions either write to the
 * repository and then refresh, or emit one-off navigation and finish actions on a shared flow. A
 * POI without a valid location has its details fetched first, and the callback re-enters the same
 * handler with the enriched location.
 */
package nl.ns.feature.search

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.navigation.destinations.FavoriteLocationDestination
import nl.ns.component.places.format.defaultFormattedName
import nl.ns.feature.search.config.SearchConfig
import nl.ns.feature.search.items.key
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as legacyR
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.places.LocationRepository
import nl.ns.lib.places.location.GetPoiDetails
import nl.ns.lib.places.location.GetReverseGeo
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import nl.ns.lib.places.search.SearchPlaces
import nl.ns.lib.places.search.SearchPlacesResult
import nl.ns.lib.places.station.GetNearestStations
import nl.ns.lib.places.stops.GetNearestStops
import nl.ns.lib.userlocation.domain.GetUserLocation
import nl.ns.lib.userlocation.domain.HasGrantedLocationPermission
import nl.ns.lib.userlocation.domain.IsLocationServiceEnabled
import timber.log.Timber

/**
 * When isAddingFavoriteLocation is true, every selection goes to the favorite flow instead of
 * finishing with the location.
 */
class SearchViewModel(
    val config: SearchConfig,
    private val isAddingFavoriteLocation: Boolean,
    internal val filterDutchStations: Boolean,
    private val savedState: SavedStateHandle,
    internal val searchPlaces: SearchPlaces,
    private val hasGrantedLocationPermission: HasGrantedLocationPermission,
    private val isLocationServiceEnabled: IsLocationServiceEnabled,
    private val getNearestStations: GetNearestStations,
    private val getNearestStops: GetNearestStops,
    private val getPoiDetails: GetPoiDetails,
    private val getReverseGeo: GetReverseGeo,
    private val getUserLocation: GetUserLocation,
    internal val locationRepository: LocationRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Each refresh restarts nearbyLocationsFlow through flatMapLatest, so the permission and
     * location service checks run again.
     */
    private val nearbyRefreshTrigger = RefreshTriggerFlow()
    /**
     * Refreshed after every repository write in this class, so storedLocationsFlow reads the
     * favorite and recent locations again.
     */
    internal val storedRefreshTrigger = RefreshTriggerFlow()
    /**
     * Backed by the saved state under KEY_QUERY and defaults to an empty string; onQueryChanged
     * writes the saved state, and that write updates this flow.
     */
    private val queryState = savedState.getStateFlow(KEY_QUERY, "")

    /**
     * Shared by reverse geocoding and POI detail fetching; an Error stays until
     * onErrorSnackbarShown resets it or the next fetch sets Loading, and while it stays it also
     * supplies the view state's messageToast.
     */
    internal val fetchLocationStatus = MutableStateFlow<FetchLocationStatus>(FetchLocationStatus.Idle)

    /**
     * View state of location search results and predictions.
     */
    val state: StateFlow<SearchViewState> = viewStateFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SearchViewState.initial(savedQuery()),
    )

    /**
     * With no replay, an action emitted while nothing collects is not kept; the one-slot buffer
     * lets tryEmit succeed without suspending while a collector is still handling the previous
     * action.
     */
    private val mutableActions = MutableSharedFlow<SearchAction>(extraBufferCapacity = 1)

    /**
     * A [SharedFlow] of one-off [SearchAction]s for the view.
     */
    val actions: SharedFlow<SearchAction> = mutableActions.asSharedFlow()

    /**
     * A POI without a valid location has its details fetched first and then comes back here; while
     * adding a favorite the view navigates to the save screen, otherwise the location is saved
     * directly as a DEFAULT favorite.
     */
    fun onAddFavorite(location: AutoCompleteLocation) {
        if (location.type == PlaceType.POI && !location.hasValidLocation()) {
            fetchPoiDetailsThen(location = location) { locationWithDetails ->
                onAddFavorite(location = locationWithDetails)
            }
        } else if (isAddingFavoriteLocation) {
            mutableActions.tryEmit(
                value = SearchAction.Navigate(FavoriteLocationDestination.SaveFavorite(location)),
            )
        } else {
            viewModelScope.launch {
                saveFavorite(location = location)
            }
        }
    }

    /**
     * withContext suspends until the delete has finished, so the refresh that follows reads the
     * repository without the removed recents.
     */
    fun onClearRecentLocationsConfirmed() {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                locationRepository.removeAllRecentLocations()
            }
            storedRefreshTrigger.refresh()
        }
    }

    /**
     * Resetting to Idle also clears the toast, because errorMessage only derives a message from an
     * Error status or a failed search.
     */
    fun onErrorSnackbarShown() {
        fetchLocationStatus.value = FetchLocationStatus.Idle
    }

    /**
     * Actions to be triggered after user grants location permissions.
     */
    fun onLocationPermissionGranted() {
        nearbyRefreshTrigger.refresh()
    }

    /**
     * Stores the selected location and finishes with it. While adding a favorite location the selection is
     * handled by [onAddFavorite]; a POI without a valid location gets its details fetched first.
     *
     * @param location The selected auto-complete location.
     */
    fun onLocationSelected(location: AutoCompleteLocation) {
        // This check comes before the POI check because onAddFavorite handles POIs without a valid
        // location itself.
        if (isAddingFavoriteLocation) {
            onAddFavorite(location = location)
        } else if (location.type == PlaceType.POI && !location.hasValidLocation()) {
            fetchPoiDetailsThen(location = location) { locationWithDetails ->
                onLocationSelected(location = locationWithDetails)
            }
        } else {
            // The location is inserted before the stored list is refreshed and before Finish is
            // emitted, so it is already in the repository when the view receives the result.
            viewModelScope.launch {
                locationRepository.insertLocation(location = location)
                storedRefreshTrigger.refresh()
                mutableActions.tryEmit(value = SearchAction.Finish(location))
            }
        }
    }

    fun onQueryChanged(query: String?) {
        // A null query is stored as an empty string; a different value restarts the search in
        // searchSuggestionsFlow, while the same value does nothing because queryState is a
        // StateFlow.
        savedState[KEY_QUERY] = query.orEmpty()
    }

    /**
     * Remove favorite location.
     *
     * @param id The favorite location id.
     */
    fun onRemoveFavoriteClicked(id: Long) {
        // The refresh waits for the IO removal to finish, so the re-read no longer contains the
        // favorite.
        viewModelScope.launch {
            withContext(ioDispatcher) {
                locationRepository.removeFavorite(id)
            }
            storedRefreshTrigger.refresh()
        }
    }

    /**
     * Removes recent location from list.
     *
     * @param id The recent location id.
     */
    fun onRemoveRecentLocationClick(id: Long) {
        // Same order as the other removals: delete on ioDispatcher, then refresh the stored list.
        viewModelScope.launch {
            withContext(ioDispatcher) {
                locationRepository.removeRecentLocation(id)
            }
            storedRefreshTrigger.refresh()
        }
    }

    /**
     * Runs only if this view model is added as an observer of a lifecycle; after that, each resume
     * logs a screen view, including a return from another screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(
            screenName = Avo.ScreenName.LOCATION_INPUT,
        )
    }

    /**
     * Fetches the nearest address for the provided coordinates.
     *
     * If successful, the fetched address is emitted as a success status. If it fails to geocode, a warning is logged,
     * and an error status is emitted.
     *
     * @param location The latitude and longitude coordinates to be reverse geocoded.
     */
    fun reverseGeocodeLocation(location: LatLng) {
        // Loading with type GEOCODE is set before the request, so the view can show progress;
        // success keeps that type, while the Error status carries only a message.
        viewModelScope.launch {
            this@SearchViewModel.fetchLocationStatus.value = FetchLocationStatus.Loading(
                type = FetchLocationType.GEOCODE,
            )
            val result = getReverseGeo.invoke(
                latitude = location.latitude,
                longitude = location.longitude,
            )
            result.getOrNull()?.let { autoSuggestItem ->
                // when the address is retrieved
                this@SearchViewModel.fetchLocationStatus.value = FetchLocationStatus.Success(
                    location = autoSuggestItem,
                    type = FetchLocationType.GEOCODE,
                )
            } ?: run {
                Timber.w(
                    result.exceptionOrNull(),
                    "Failed to find address near current location (Lat: ${location.latitude}, Lng: ${location.longitude}).",
                )
                this@SearchViewModel.fetchLocationStatus.value = FetchLocationStatus.Error(
                    messageRes = legacyR.string.auto_suggest_error_current_location,
                )
            }
        }
    }

    /**
     * A fetch error takes precedence over a search error: an Error status together with Content
     * holding an IOException yields the fetch message. Otherwise an IOException gives the
     * no-internet text, any other non-null error gives the unknown error text, and Loading, Empty
     * or error-free Content give no message.
     */
    private fun errorMessage(fetchStatus: FetchLocationStatus, searchResult: SearchPlacesResult): ResString.ResId? = when {
        fetchStatus is FetchLocationStatus.Error -> ResString.ResId(fetchStatus.messageRes)

        searchResult is SearchPlacesResult.Content -> when (searchResult.error) {
            is IOException -> ResString.ResId(R.string.global_error_no_internet)
            null -> null
            else -> ResString.ResId(R.string.global_error_unknown)
        }

        else -> null
    }

    /**
     * Emits nearest stations from [getNearestStations] only for allowed [PlaceType.STATION] type.
     */
    private fun nearbyStationsFlow(): Flow<List<AutoCompleteLocation>> = if (config.filter.placeTypes.contains(PlaceType.STATION)) {
        // Asks for at most NEARBY_STATIONS_LIMIT (3) stations and wraps each one as an
        // auto-complete location; equal consecutive lists are not emitted again.
        getNearestStations(
            onlyAccessibleStations = config.useOnlyAccessibleLocations,
            limit = NEARBY_STATIONS_LIMIT,
        )
            .map { stations ->
                stations.map { station -> StationAutoCompleteLocation(station) }
            }.distinctUntilChanged()
    } else {
        flowOf(value = emptyList())
    }

    /**
     * Emits nearest stops from [getNearestStops] only for allowed [PlaceType.STOP] type.
     */
    private fun nearbyStopsFlow(): Flow<List<AutoCompleteLocation>> = if (config.filter.placeTypes.contains(PlaceType.STOP)) {
        // With stations also allowed, only the single nearest stop within 250 m is added next to
        // the stations; with stops alone, up to 5 stops within 5000 m are shown.
        if (config.filter.placeTypes.contains(PlaceType.STATION)) {
            getNearestStops(
                distanceInMeters = SMALL_RANGE_DISTANCE_IN_METER,
                limit = 1,
            )
        } else {
            getNearestStops(
                distanceInMeters = LARGE_RANGE_DISTANCE_IN_METER,
                limit = 5,
            )
        }
    } else {
        flowOf(value = emptyList())
    }

    /**
     * Builds a [Flow] that emits nearby locations (stations, stops). [nearbyRefreshTrigger] triggers a refresh of the
     * nearby locations.
     */
    private fun nearbyLocationsFlow(): Flow<NearbyLocations> = nearbyRefreshTrigger
        .flatMapLatest {
            // Without permission or location service no location ever comes, so the lists are empty
            // rather than waited for.
            val hasLocationAccess = hasGrantedLocationPermission() && isLocationServiceEnabled()
            // combine waits for both lists to emit at least once, so the Loading value emitted by
            // onStart stays until both the stations and the stops have arrived.
            combine(
                flow = if (hasLocationAccess) nearbyStationsFlow() else flowOf(value = emptyList()),
                flow2 = if (hasLocationAccess) nearbyStopsFlow() else flowOf(value = emptyList()),
            ) { stations, stops ->
                when {
                    // The permission check runs first, so empty lists without permission show
                    // Forbidden. Available with no locations means access is present but nothing
                    // was found nearby.
                    !hasGrantedLocationPermission() -> NearbyLocations.Forbidden
                    !isLocationServiceEnabled() -> NearbyLocations.Disabled
                    else -> NearbyLocations.Available(
                        currentLocation = null,
                        locations = stations + stops,
                        isGeocodingCurrentLocation = false,
                    )
                }
            }
        }.onStart<NearbyLocations> { emit(value = NearbyLocations.Loading) }
        .distinctUntilChanged()

    /**
     * Each of the four sources emits straight away (onStart values and a StateFlow), so the first
     * combined state comes without waiting for network or repository. Favorites and recents are
     * split out of the same stored list.
     */
    private fun viewStateFlow(): Flow<SearchViewState> = combine(
        flow = searchSuggestionsFlow(),
        flow2 = nearbyLocationsFlow(),
        flow3 = storedLocationsFlow(),
        flow4 = fetchLocationStatus,
        transform = { searchResult, nearbyLocations, storedLocations, status ->
            SearchViewState(
                searchResult = searchResult,
                nearbyLocations = nearbyLocations,
                favoriteLocations = storedLocations.filterMyLocations(),
                recentLocations = storedLocations.filterRecentLocations(),
                fetchLocationStatus = status,
                messageToast = errorMessage(fetchStatus = status, searchResult = searchResult),
            )
        },
    )

    /**
     * Flow providing search predictions for the user's query in [queryState].
     */
    private fun searchSuggestionsFlow(): Flow<SearchPlacesResult> {
        // flatMapLatest cancels the running search as soon as the query changes, so only results
        // for the latest query arrive.
        val searchResults = queryState
            .flatMapLatest { q ->
                searchPlaces(
                    query = q,
                    placeTypes = config.filter.placeTypes,
                    useOnlyAccessiblePlaces = config.useOnlyAccessibleLocations,
                    filterDutchStations = filterDutchStations,
                    limit = SEARCH_RESULTS_LIMIT,
                )
            }.onStart {
                // Gives the view empty Content for the saved query before the first search emits,
                // so no Loading flicker appears on start.
                emit(value = SearchPlacesResult.Content(query = savedQuery(), suggestions = emptyList(), isPartialResult = false))
            }
            .runningReduce { prevResult, newResult ->
                // keeps showing the previous suggestions while new ones are loading
                if (newResult is SearchPlacesResult.Loading && prevResult is SearchPlacesResult.Content) {
                    // For example, Content for "ams" with suggestions followed by Loading for
                    // "amst" becomes Content with the old suggestions and query "amst"; Loading
                    // after Empty or after Loading passes through unchanged.
                    prevResult.copy(query = newResult.query)
                } else {
                    newResult
                }
            }

        // Combining with queryState re-emits the last result with the newest query at once, before
        // the restarted search emits; Dutch-station filtering is applied here to Content
        // suggestions only.
        return searchResults.combine(queryState) { searchResult, q ->
            when (searchResult) {
                // reemits query + suggestions in case the search query was updated after the result
                is SearchPlacesResult.Content -> searchResult.copy(
                    query = q,
                    suggestions = searchResult.suggestions.filterDutchStations(
                        filterDutchStations = filterDutchStations,
                    ),
                )
                // reemits query in case the search query was updated after the result
                is SearchPlacesResult.Loading -> searchResult.copy(
                    query = q,
                )
                // reemits query in case the search query was updated after the result
                is SearchPlacesResult.Empty -> searchResult.copy(
                    query = q,
                )
            }
        }
    }

    /**
     * Reads the saved state directly, for the initial view state and the onStart value before
     * queryState is collected.
     */
    private fun savedQuery(): String = savedState.get<String>(KEY_QUERY).orEmpty()

    private suspend fun saveFavorite(location: AutoCompleteLocation) {
        // Uses the existing id or the id returned by the insert; if the insert returns null,
        // nothing is marked and no refresh happens.
        val id = location.id ?: locationRepository.insertLocation(location = location) ?: return
        locationRepository.markAsFavorite(
            id = id,
            name = location.defaultFormattedName(),
            locationType = MyLocationType.DEFAULT,
        )
        storedRefreshTrigger.refresh()
    }

    /**
     * Only on success is onFetched called, after the status is reset to Idle; on failure the
     * original action is dropped and only the Error status is set.
     */
    private fun fetchPoiDetailsThen(location: AutoCompleteLocation, onFetched: (AutoCompleteLocation) -> Unit) {
        viewModelScope.launch {
            fetchLocationStatus.value = FetchLocationStatus.Loading(type = FetchLocationType.FETCH_PLACE_DETAILS)
            val result = getPoiDetails.invoke(id = location.placeId, description = location.description)
            result.getOrNull()?.let { autoSuggestItem ->
                fetchLocationStatus.value = FetchLocationStatus.Idle
                onFetched(autoSuggestItem)
            } ?: run {
                Timber.w(
                    result.exceptionOrNull(),
                    "Failed to fetch place details for POI: ${location.name} (id: ${location.id}).",
                )
                fetchLocationStatus.value = FetchLocationStatus.Error(
                    messageRes = legacyR.string.auto_suggest_error_fetch_details,
                )
            }
        }
    }

    /**
     * Emits the stored locations each time [storedRefreshTrigger] refreshes.
     */
    private fun storedLocationsFlow(): Flow<List<AutoCompleteLocation>> = storedRefreshTrigger
        .map {
            // flowOn moves these repository reads to ioDispatcher, while the empty list from
            // onStart is emitted in the collector's context before the first read completes.
            val placeTypes = config.filter.placeTypes
            // My locations come before recents, so distinctBy keeps the favorite entry when the
            // same key appears in both lists; the later filter removes any entry whose type is not
            // allowed by the config.
            locationRepository.retrieveMyLocations(placeTypes) + locationRepository.retrieveRecentLocations(placeTypes)
        }.map { storedLocations ->
            storedLocations.filterNotNull().distinctBy { it.key }.filter { storedLocation ->
                config.filter.placeTypes.contains(storedLocation.type)
            }
        }.flowOn(context = ioDispatcher)
        .onStart { emit(value = emptyList()) }

    /**
     * Distances are in meters and are used only for stop lookups; the limits cap the nearby
     * stations and the number of search results requested.
     */
    companion object {
        private const val SMALL_RANGE_DISTANCE_IN_METER = 250
        private const val LARGE_RANGE_DISTANCE_IN_METER = 5000
        private const val KEY_QUERY = "query"
        private const val NEARBY_STATIONS_LIMIT = 3
        private const val SEARCH_RESULTS_LIMIT = 12
    }
}
