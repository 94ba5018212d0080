/*
 * Follows the shared point-of-interest selection. For each newly selected station it loads the
 * station by code, its places sorted by name and a live distance into one uiState. The init
 * collector cancels the previous stationJob before starting the next one. The distance collection
 * runs as a child of that job, so both stop together on a new selection. loadStation first writes
 * a fresh state and then copies it to add places or distance, so the values of one load never mix
 * with those of an earlier station.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.bottomsheet.util.getDistanceWithBulletDivider
import nl.ns.feature.welnetia.disruptions.DensityProvider
import nl.ns.feature.welnetia.disruptions.DensityProviderImpl
import nl.ns.framework.result.Result
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.places.details.GetPlacesDetails
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.userlocation.domain.GetUserLocationFlow
import nl.ns.lib.welnetia.domain.WelneTiaAnalytics
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest

/**
 * The train station selected on the map or in the list: the station, its distance to the user
 * and its facilities (shops, services), sorted by name.
 */
class WelneTiaStationTrainStationViewModel(
    private val getPlacesDetails: GetPlacesDetails,
    private val getStationByCode: GetStationByCode,
    private val getUserLocationFlow: GetUserLocationFlow,
    private val getLocationPermission: GetLocationPermission,
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val analytics: WelneTiaAnalytics,
    private val densityProvider: DensityProvider = DensityProviderImpl,
) : ViewModel() {

    // A new list state for every selected station, so its facilities open scrolled to the top.
    var stationFacilitiesListState by mutableStateOf(LazyListState())
        private set

    private val mutableUiState = MutableStateFlow(TrainStationUiState())
    val uiState: StateFlow<TrainStationUiState> = mutableUiState.asStateFlow()

    private var stationJob: Job? = null

    init {
        viewModelScope.launch {
            selectedPointOfInterest.get()
                .map { (it as? SelectedPoi.SelectedLocation)?.location as? WelneTiaLocation.NavigatableLocation.Station }
                .distinctUntilChanged()
                .collect { welneTiaStation ->
                    stationJob?.cancel()
                    // A selection that is not a station only cancels the running load. uiState and
                    // the list state keep the last station's values.
                    if (welneTiaStation != null) {
                        analytics.trackStationScreen()
                        stationFacilitiesListState = LazyListState()
                        stationJob = loadStation(welneTiaStation)
                    }
                }
        }
    }

    /**
     * Returns the launched job so the collector can cancel it. The job stays active while its
     * child distance collection runs.
     */
    private fun loadStation(welneTiaStation: WelneTiaLocation.NavigatableLocation.Station) = viewModelScope.launch {
        val station = getStationByCode(StationCode(welneTiaStation.stopCode))
        // Writing a new state instead of a copy drops the places and distance of the previous
        // station at once.
        mutableUiState.value = TrainStationUiState(station = station, welneTiaStation = welneTiaStation)
        // An unknown stop code leaves station null while welneTiaStation is set, and no places or
        // distance are loaded.
        if (station == null) return@launch
        // Started before the places request so the distance can appear while places are still
        // loading.
        launch { observeDistance(station) }
        // A failed request gives null rather than an empty list. A null places value therefore
        // means not loaded yet, or failed.
        val places = when (val result = getPlacesDetails.invoke(station.code.value, densityProvider.density)) {
            is Result.Success -> result.data.sortedBy { place -> place.name }
            is Result.Error -> null
        }
        // Copies the current value so that a distance written meanwhile by observeDistance is
        // kept.
        mutableUiState.value = mutableUiState.value.copy(places = places)
    }

    // Without location permission no distance is shown.
    private suspend fun observeDistance(station: Station) {
        // Permission is checked at each station load, so granting it takes effect with the next
        // selected station.
        if (getLocationPermission.get() !is LocationPermission.PermissionGranted) return
        getUserLocationFlow().collect { location ->
            mutableUiState.value = mutableUiState.value.copy(
                distanceString = getDistanceWithBulletDivider(
                    LatLng(location.latitude, location.longitude),
                    LatLng(station.latitude, station.longitude),
                )
            )
        }
    }

    /**
     * A facility with one location opens its detail, one with more opens the list of its
     * locations.
     */
    fun onFacilityClicked(place: PlaceDetails) {
        // Only analytics is recorded here. A place that passes neither check records nothing.
        if (place.hasOnlyOneLocation()) {
            analytics.trackFacilityScreen()
        } else if (place.hasMoreThanOneLocation()) {
            analytics.trackFacilityListScreen()
        }
    }

    data class TrainStationUiState(
        val station: Station? = null,
        val welneTiaStation: WelneTiaLocation.NavigatableLocation.Station? = null,
        val places: List<PlaceDetails>? = null,
        val distanceString: String? = null,
    )
}
