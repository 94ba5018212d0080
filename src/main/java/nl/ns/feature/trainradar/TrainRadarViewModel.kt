/*
 * Feeds a train radar screen by combining a stream of train positions with a user-toggled set of
 * filter options into the vehicles to show, turning track sections into map polylines, and
 * resolving a search query to a trip number. Results leave through state flows for trajectories
 * and UI state, and through a one-shot flow of string resource ids for errors. Resuming the
 * observed lifecycle and selecting a train record screen views. Trajectories and searches load
 * only when fetchTrajectories or a search is called, and vehicles flow only while someone collects
 * getVisibleVehicles.
 */
package nl.ns.feature.trainradar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.feature.trainradar.R
import nl.ns.feature.trainradar.ui.FilterOption
import nl.ns.feature.trainradar.ui.TrainRadarFilterView
import nl.ns.feature.trainradar.ui.TrainRadarSearchViewInteraction
import nl.ns.feature.trainradar.ui.TrainRadarUiState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.virtualtrain.model.vehicle.Vehicle
import nl.ns.lib.virtualtrain.model.vehicle.VehicleType
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.virtualtrain.usecase.GetTrainPositions
import nl.ns.lib.virtualtrain.usecase.GetTripNumber
import nl.ns.lib.virtualtrain.usecase.GetTripNumberResult
import timber.log.Timber

public class TrainRadarViewModel(
    getTrainPositions: GetTrainPositions,
    private val analyticsTracker: AnalyticsTracker,
    private val getTripNumber: GetTripNumber,
    private val getSectionCoordinates: GetSectionCoordinates,
) : ViewModel(), DefaultLifecycleObserver, TrainRadarFilterView.FilterViewInteraction, TrainRadarSearchViewInteraction {
    /**
     * Starts empty, so no vehicle is hidden until an option is toggled on.
     */
    private val filterSelection: MutableStateFlow<List<FilterOption>> = MutableStateFlow(listOf())
    /**
     * Requested once at construction, with an empty list as argument.
     */
    private val trainPositionsFlow = getTrainPositions(listOf())

    /**
     * Cold combined flow that re-emits when either the position result or the filter set changes,
     * so toggling a filter re-filters the latest positions without waiting for new data.
     */
    private val visibleVehiclesFlow =
        trainPositionsFlow.combine(filterSelection) { result, filters ->
            if (result.isFailure) {
                // A failed position result shows no vehicles rather than old ones, and nothing is
                // sent to errorEvents.
                listOf()
            } else {
                result.getOrThrow().filterVehicles(filters)
            }
        }

    private val trajectories = MutableStateFlow(listOf<List<LatLng>>())
    public val trajectoryCoordinates: StateFlow<List<List<LatLng>>> = trajectories.asStateFlow()

    /**
     * With no replay and one buffered slot, tryEmit never suspends. An event sent while no one
     * collects is dropped, and a second event fails while one is still buffered for a slow
     * collector.
     */
    private val errorEvents: MutableSharedFlow<Int> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
    )
    public val errorMessage: SharedFlow<Int> = errorEvents.asSharedFlow()

    /**
     * Starts on the map view until a search replaces it.
     */
    private val mutableUiState =
        MutableStateFlow<TrainRadarUiState>(TrainRadarUiState.Map)
    public val uiState: StateFlow<TrainRadarUiState> = mutableUiState.asStateFlow()

    /**
     * Each call launches a new load in viewModelScope, which is cancelled when the view model is
     * cleared. Overlapping calls may run together, and the last one to finish sets the value.
     */
    public fun fetchTrajectories() {
        viewModelScope.launch {
            getSectionCoordinates()
                .onSuccess {
                    // Each section becomes one polyline, so a section with three coordinates
                    // yields a list of three LatLng.
                    trajectories.value = it.map { section ->
                        section.coordinates.map { coord ->
                            LatLng(coord.latitude, coord.longitude)
                        }
                    }
                }
                .onFailure { exception ->
                    Timber.w(exception, "Error while fetching trajectories.")
                    // The previous trajectories stay in place, and the failure is reported only as
                    // a string resource id.
                    errorEvents.tryEmit(R.string.treinradar_vehicles_error)
                }
        }
    }

    override fun onFilterOptionClicked(option: FilterOption) {
        // update applies the toggle atomically. With [INTERCITY] selected, clicking INTERCITY
        // gives [] and clicking SPRINTER gives [INTERCITY, SPRINTER].
        filterSelection.update { current ->
            if (current.contains(option)) {
                current.minus(option)
            } else {
                current.plus(option)
            }
        }
    }

    /**
     * Runs on every resume, so coming back to the screen records the view again.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAIN_RADAR)
    }

    override fun onSearchPressed(query: String) {
        searchVehicleId(query)
    }

    public fun searchVehicleId(query: String) {
        viewModelScope.launch {
            // Both failure paths set the same error state and differ only in the string resource
            // they emit.
            when (val result = getTripNumber(query)) {
                GetTripNumberResult.Failure.NetworkError -> {
                    mutableUiState.value = TrainRadarUiState.NoSearchResultsError
                    errorEvents.tryEmit(R.string.treinradar_notAvailable)
                }

                GetTripNumberResult.Failure.GenericError,
                GetTripNumberResult.Failure.NotFound -> {
                    mutableUiState.value = TrainRadarUiState.NoSearchResultsError
                    errorEvents.tryEmit(R.string.treinradar_notFound)
                }

                is GetTripNumberResult.Success -> {
                    // Carries the found trip number to the UI, and no error is emitted.
                    mutableUiState.value = TrainRadarUiState.SearchSuccess(result.tripNumber)
                }
            }
        }
    }

    /**
     * Recorded as a separate screen view from the radar itself.
     */
    public fun trackTrainSelected() {
        analyticsTracker.trackScreen(
            Avo.ScreenName.TRAINRADAR_TRAINDETAILS,
        )
    }

    /**
     * Returns the same flow instance on every call.
     */
    public fun getVisibleVehicles(): Flow<List<Vehicle>> = visibleVehiclesFlow
}

// Leaves out every vehicle that matches one of the selected filter options.
private fun List<Vehicle>.filterVehicles(filters: List<FilterOption>): List<Vehicle> {
    // An empty selection returns the receiver itself instead of a copy.
    if (filters.isEmpty()) return this

    val vehicles = mutableListOf<Vehicle>()

    this.forEach { vehicle ->
        if (filters.contains(FilterOption.INTERCITY) && vehicle.type == VehicleType.INTERCITY) {
            return@forEach
        }
        if (filters.contains(FilterOption.SPRINTER) && vehicle.type == VehicleType.SPRINTER) {
            return@forEach
        }
        // A vehicle may match several checks, but the first match already skips it, so the order
        // of the checks does not change the result.
        if (filters.contains(FilterOption.BEWEGEND) && vehicle.isMoving) {
            return@forEach
        }
        if (filters.contains(FilterOption.STILSTAAND) && vehicle.isStandingStill) {
            return@forEach
        }
        vehicles.add(vehicle)
    }
    return vehicles
}
