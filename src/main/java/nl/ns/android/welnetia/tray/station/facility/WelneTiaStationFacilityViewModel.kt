/*
 * Holds the state of a station's facilities tray. It follows the selected point of interest; when
 * that is a station location, it looks up the station and stores it. It then starts two
 * coroutines: one keeps a distance string updated from the user's location, and one loads place
 * details for the station. Each result is merged into one immutable StationFacilityUiState through
 * copy on a shared MutableStateFlow, which is exposed read-only as uiState. The list scroll state
 * is rebuilt on every selection emission.
 */
package nl.ns.android.welnetia.tray.station.facility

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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.ns.android.welnetia.domain.formules.GetPlacesDetails
import nl.ns.feature.welnetia.disruptions.DensityProvider
import nl.ns.feature.welnetia.disruptions.DensityProviderImpl
import nl.ns.component.permissions.GetLocationPermission
import nl.ns.component.permissions.LocationPermission
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.feature.welnetia.bottomsheet.util.getDistanceWithBulletDivider
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.locations.StationCode
import nl.ns.lib.welnetia.domain.model.SelectedPoi
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation
import nl.ns.lib.welnetia.domain.usecase.SelectedPointOfInterest
import nl.ns.lib.places.data.model.details.PlaceDetails
import nl.ns.lib.userlocation.domain.GetUserLocationFlow

class WelneTiaStationFacilityViewModel(
    private val getPlacesDetails: GetPlacesDetails,
    internal val getStationByCode: GetStationByCode,
    private val getUserLocationFlow: GetUserLocationFlow,
    private val getLocationPermission: GetLocationPermission,
    private val selectedPointOfInterest: SelectedPointOfInterest,
    private val analytics: WelneTiaAnalytics,
    private val densityProvider: DensityProvider = DensityProviderImpl
) : ViewModel() {

    /**
     * Swapped for a fresh LazyListState on each selection emission, including non-station ones, so
     * the facilities list starts again at the top.
     */
    var stationFacilitiesState by mutableStateOf(createStationFacilitiesState())

    internal fun createStationFacilitiesState() = LazyListState()

    /**
     * Written by the init collector and by both launched jobs, each replacing the whole value with
     * a modified copy.
     */
    internal val mutableUiState = MutableStateFlow(StationFacilityUiState())
    val uiState: StateFlow<StationFacilityUiState> = mutableUiState.asStateFlow()

    /**
     * Kept so that a newer station can cancel the work still running for the previous one.
     */
    private var locationJob: Job? = null
    private var placesJob: Job? = null

    init {
        viewModelScope.launch {
            selectedPointOfInterest.get()
                .map { (it as? SelectedPoi.SelectedLocation)?.location }
                .map { location ->
                    if (location is WelneTiaLocation.NavigatableLocation.Station)
                        // Any selection that is not a station location maps to null here.
                        getStationByCode(StationCode(location.stopCode))
                    else null
                }
                .collect { station ->
                    if (station != null) {
                        // A null station leaves the previous station, places, distance and running
                        // jobs as they were.
                        mutableUiState.value = mutableUiState.value.copy(station = station)
                        // Each non-null station starts a new collector and places request,
                        // cancelling those started for the previous station.
                        locationJob?.cancel()
                        locationJob = observeUserLocation(station)
                        placesJob?.cancel()
                        placesJob = retrievePlaces(station)
                    }

                    stationFacilitiesState = createStationFacilitiesState()
                }
        }
    }

    internal fun observeUserLocation(station: Station) = viewModelScope.launch {
        // Permission is checked once per station, so a later grant has no effect until another
        // station is selected.
        if (getLocationPermission.get() !is LocationPermission.PermissionGranted) return@launch
        // Each location emission recomputes the distance from the user to the station.
        getUserLocationFlow().collect { location ->
            mutableUiState.value = mutableUiState.value.copy(
                distanceString = getDistanceWithBulletDivider(
                    LatLng(location.latitude, location.longitude),
                    LatLng(station.latitude, station.longitude),
                )
            )
        }
    }

    internal fun retrievePlaces(
        station: Station
    ) = viewModelScope.launch {
        // The receiver value is read before the suspending fetch, so the copy is built on the
        // state as it was when the fetch began. On success, places are ordered by name, so
        // "Toilet" and "Bike" become "Bike" and "Toilet". An error gives null, which is the same
        // value as not yet loaded.
        mutableUiState.value = mutableUiState.value.copy(
            places = when (val result =
                getPlacesDetails(
                    station,
                    densityProvider.density
                )) {
                is Result.Success -> result.data.sortedBy { place -> place.name }
                is Result.Error -> null
            }
        )
    }

    /**
     * Only clears the shared selection; this state changes only through what the init collector
     * then receives.
     */
    fun deselectLocation() {
        selectedPointOfInterest.reset()
    }

    fun trackPlanYourJourneyFromHere() {
        analytics.trackPlanYourJourneyFromHere()
    }

    /**
     * Every field is null until it is loaded, and places also stays null after a failed fetch.
     */
    data class StationFacilityUiState(
        val places: List<PlaceDetails>? = null,
        val station: Station? = null,
        val distanceString: String? = null
    )
}
