/*
 * Loads a station's rental bike, open retail and open facility counts for an arrival time and
 * exposes them as a read-only state flow. A caller starts this with refresh. The launched
 * coroutine asks GetStationSummary and, on a non-null result, writes the result into the state.
 * Until the first successful lookup, the state stays INITIAL.
 */
package nl.ns.feature.planner.trip.summary.station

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

internal class TripDetailsStationSummaryViewModel(private val getStationSummary: GetStationSummary) : ViewModel() {

    private val mutableViewState = MutableStateFlow(TripDetailsStationSummaryViewState.INITIAL)
    val viewState: StateFlow<TripDetailsStationSummaryViewState> = mutableViewState.asStateFlow()

    /**
     * Holds the latest refresh coroutine so that the next call can cancel it.
     */
    private var refreshJob: Job? = null

    private fun updateViewState(station: Station, arrivalTime: ZonedDateTime, stationSummary: StationSummary) {
        mutableViewState.update {
            // An arrival at 14:05:30 shows as "14:05". HH is a 24-hour clock, so 2 pm gives 14,
            // not 02.
            it.copy(
                station = station,
                currentTime = arrivalTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                numberOfRentalBikes = stationSummary.numberOfRentalBikes,
                numberOfOpenStationRetail = stationSummary.numberOfOpenStationRetail,
                numberOfOpenStationFacilities = stationSummary.numberOfOpenStationFacilities,
            )
        }
    }

    /**
     * Each call cancels the previous lookup before starting a new coroutine, so with overlapping
     * calls the latest request wins.
     */
    fun refresh(station: Station, arrivalTime: ZonedDateTime) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val stationSummary = getStationSummary(station, arrivalTime)
            // A null summary leaves the previous state as it was, including the earlier station
            // and time.
            if (stationSummary != null) {
                updateViewState(station, arrivalTime, stationSummary)
            }
        }
    }
}
