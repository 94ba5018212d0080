/*
 * Loads a station summary for a given arrival time and exposes it to the UI as one state flow.
 * Callers call refresh, which runs the lookup in the view model scope. A non-null result is merged
 * into the current state together with the station and the arrival time formatted as 24-hour
 * "HH:mm", so 14:05 shows as "14:05". Until a lookup returns a summary, the state stays at
 * INITIAL.
 */
package nl.ns.feature.planner.trip.ui.redesign.summary.station

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.lib.locations.Station
import nl.ns.lib.places.station.GetStationSummary
import nl.ns.lib.places.station.StationSummary

class TripDetailsStationSummaryViewModel(
    private val getStationSummary: GetStationSummary
) : ViewModel() {
    private val mutableState = MutableStateFlow(TripDetailsStationSummaryViewState.INITIAL)
    val viewState: StateFlow<TripDetailsStationSummaryViewState> = mutableState.asStateFlow()

    private var refreshJob: Job? = null

    private fun updateState(station: Station, currentTime: ZonedDateTime, stationSummary: StationSummary) {
        // update applies the copy to the latest value, so fields of the state that are not set
        // here keep their current values.
        mutableState.update {
            it.copy(
                station = station,
                currentTime = currentTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                numberOfRentalBikes = stationSummary.numberOfRentalBikes,
                numberOfOpenStationRetail = stationSummary.numberOfOpenStationRetail,
                numberOfOpenStationFacilities = stationSummary.numberOfOpenStationFacilities
            )
        }
    }

    /**
     * Each call cancels the previous lookup before launching its own coroutine, so the latest
     * request wins.
     */
    fun refresh(station: Station, arrivalTime: ZonedDateTime) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // A null summary skips the update, so the state keeps the previous station's data or
            // INITIAL.
            getStationSummary(station, arrivalTime)?.also {
                updateState(station, arrivalTime, it)
            }
        }
    }
}
