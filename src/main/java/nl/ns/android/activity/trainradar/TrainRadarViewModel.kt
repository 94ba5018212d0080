/*
 * Drives a train radar screen by tracking which vehicle is selected and turning journey,
 * train-info and track-section lookups into observable state. Selecting a train stores its number
 * and the current time, then a refresh fetches the journey and the train info one after the other
 * and publishes Loading, then Success or Error, through uiState. Track sections are loaded
 * separately into trajectoryCoordinates as lists of map points. The selection list, date and
 * vehicle set are shared mutable fields read by the fetch helpers. A screen-view event is tracked
 * on each resume.
 */
package nl.ns.android.activity.trainradar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.android.activity.spoorkaart.service.Vehicles
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.result.IllegalStateError
import nl.ns.framework.result.Result
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.lib.departures.domain.usecase.GetJourney
import nl.ns.lib.departures.domain.usecase.GetJourneyResult
import nl.ns.lib.trackcoordinates.domain.usecase.GetSectionCoordinates
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.lib.traindetails.usecase.GetTrainInfo
import timber.log.Timber

class TrainRadarViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getJourney: GetJourney,
    private val getTrainInfo: GetTrainInfo,
    private val getSectionCoordinates: GetSectionCoordinates
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Stays null until a train is selected; the journey fetch then passes null, while the
     * train-info fetch falls back to the current time.
     */
    private var selectedDate: ZonedDateTime? = null
    private var allVehicles: Vehicles = Vehicles()
    /**
     * Read by both fetch helpers; onTrainSelected replaces its contents with a single train
     * number.
     */
    private val selectedVehicles = arrayListOf<String>()
    /**
     * Kept so each new refresh can cancel the one still running.
     */
    private var refreshJob: Job? = null

    private val _uiState = MutableStateFlow<TrainRadarUiState>(TrainRadarUiState.Loading)
    val uiState: StateFlow<TrainRadarUiState> = _uiState.asStateFlow()

    /**
     * One inner list of points per track section, empty until the first successful load.
     */
    private val _trajectoryCoordinates = MutableStateFlow<List<List<LatLng>>>(emptyList())
    val trajectoryCoordinates: StateFlow<List<List<LatLng>>> = _trajectoryCoordinates.asStateFlow()

    // No journey can be fetched without a selected vehicle
    private suspend fun fetchJourney(): Result<Journey>? {
        if (selectedVehicles.isEmpty()) return null
        // Any result other than Data or Error becomes an error with no message.
        return when (val result = getJourney(selectedVehicles, null, selectedDate, null, null, null)) {
            is GetJourneyResult.Data -> Result.Success(result.journey)
            is GetJourneyResult.Error -> Result.Error(IllegalStateError(result.message))
            else -> Result.Error(IllegalStateError())
        }
    }

    private suspend fun fetchTrainInfo(): Result<TrainInfo> =
        getTrainInfo(
            vehicleIds = selectedVehicles,
            stationCode = null,
            date = selectedDate ?: ZonedDateTime.now()
        )

    fun clearSelectedVehicles() {
        selectedVehicles.clear()
    }

    fun fetchTrajectories() {
        viewModelScope.launch {
            getSectionCoordinates()
                .onSuccess {
                    // Replaces the whole list on success; on failure the earlier coordinates are
                    // left as they were.
                    _trajectoryCoordinates.value =
                        it.map { segment ->
                            segment.coordinates.map { coordinate ->
                                LatLng(
                                    coordinate.latitude,
                                    coordinate.longitude
                                )
                            }
                        }
                }
                .onFailure {
                    Timber.w(it, "Error while fetching trajectories.")
                }
        }
    }

    /**
     * Runs only while this instance is registered as an observer of a lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        analyticsTracker.trackLegacyScreenView("TreinRadar")
    }

    fun getSelectedVehicle() = allVehicles.filter(selectedVehicles)

    /**
     * Returns the backing list itself, so callers see later changes to the selection.
     */
    fun getSelectedVehicleIds(): List<String> = selectedVehicles

    fun getVehicles() = allVehicles

    fun onTrainSelected(trainNumber: String) {
        // The date and selection must be set before refreshData, which reads both.
        selectedDate = ZonedDateTime.now()
        clearSelectedVehicles()
        selectedVehicles.add(trainNumber)
        refreshData()
    }

    fun refreshData() {
        _uiState.value = TrainRadarUiState.Loading
        // Without this cancel, a slower fetch for an earlier train could overwrite the state of
        // the newer selection.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val journeyUseCaseResult = fetchJourney()
            // Train info is still requested when the journey fetch returned null for an empty
            // selection.
            val trainInfoUseCaseResult = fetchTrainInfo()
            // Both results must succeed; for example, a journey success with a train-info error
            // still yields Error.
            _uiState.value = if (journeyUseCaseResult is Result.Success
                && trainInfoUseCaseResult is Result.Success
            ) {
                TrainRadarUiState.Success(
                    journey = journeyUseCaseResult.data,
                    trainInfo = trainInfoUseCaseResult.data
                )
            } else {
                TrainRadarUiState.Error
            }
        }
    }

    fun updateVehicles(vehicles: Vehicles) {
        // Replaces the vehicle set wholesale and leaves the selection untouched.
        allVehicles = vehicles
    }

    sealed class TrainRadarUiState {
        data class Success(
            val journey: Journey,
            val trainInfo: TrainInfo
        ) : TrainRadarUiState()

        data object Loading : TrainRadarUiState()

        data object Error : TrainRadarUiState()
    }
}
