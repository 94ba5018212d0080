/*
 * Loads a summary of a station for a given arrival time and exposes it as an observable view
 * state. A call to refresh starts a coroutine in viewModelScope that asks getStationSummary for
 * data. When the lookup returns a summary, updateStationSummary copies the station, the formatted
 * time and three counts into mutableViewState. viewState is the read-only side that the UI
 * collects.
 */
package nl.ns.feature.planner.trip.ui.summary.station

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

    /**
     * Starts from INITIAL, so collectors see no station and zero counts until the first lookup
     * completes.
     */
    private val mutableViewState = MutableStateFlow(TripDetailsStationSummaryViewState.INITIAL)
    val viewState: StateFlow<TripDetailsStationSummaryViewState> = mutableViewState.asStateFlow()

    /**
     * Holds the most recently launched lookup so the next refresh can cancel it.
     */
    private var refreshJob: Job? = null

    private fun updateStationSummary(station: Station, arrivalTime: ZonedDateTime, stationSummary: StationSummary) {
        // The time is formatted as 24-hour "HH:mm", so an arrival at 09:41 gives "09:41" with the
        // zone dropped.
        mutableViewState.update { state ->
            state.copy(
                station = station,
                currentTime = arrivalTime.format(DateTimeFormatter.ofPattern("HH:mm")),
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
            // A null result skips the update, so the view keeps whatever the previous successful
            // lookup showed.
            getStationSummary(station, arrivalTime)?.let { summary ->
                updateStationSummary(station, arrivalTime, summary)
            }
        }
    }
}
