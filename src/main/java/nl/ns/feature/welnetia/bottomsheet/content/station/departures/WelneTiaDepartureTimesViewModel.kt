/*
 * Loads a station's departure times into a Loading, Empty or Success state and holds a toggle for
 * showing relative times. getDepartureTimeState maps each emission of the refresh trigger to
 * Loading followed by the loaded result. If a new trigger arrives mid-load, the running load is
 * cancelled. The result is shared as a StateFlow in the view model scope while it has subscribers.
 * onRefresh emits a new trigger.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.departures

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes

class WelneTiaDepartureTimesViewModel(
    private val getDepartureTimes: GetDepartureTimes,
) : ViewModel() {

    private val showRelativeTimesFlow = MutableStateFlow(false)
    val showRelativeTimes = showRelativeTimesFlow.asStateFlow()

    private val refreshTrigger = RefreshTriggerFlow()

    private suspend fun loadDepartureTimes(
        stationUicCode: Int,
    ): DepartureTimesState {
        // A failed lookup falls back to an empty list, so a failure shows the Empty state rather
        // than an error.
        val departureTimes = getDepartureTimes(stationUicCode).getOrElse { emptyList() }
        return if (departureTimes.isEmpty()) {
            DepartureTimesState.Empty
        } else {
            DepartureTimesState.Success(departureTimes)
        }
    }

    /**
     * Each call creates a separate StateFlow with its own subscription to the refresh trigger.
     */
    fun getDepartureTimeState(
        stationUicCode: Int,
    ): StateFlow<DepartureTimesState> = refreshTrigger
        .transformLatest {
            // Loading is emitted again on every refresh, so previously shown departures are
            // replaced until the new load finishes.
            emit(DepartureTimesState.Loading)
            emit(loadDepartureTimes(stationUicCode))
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = DepartureTimesState.Loading
        )

    fun onRefresh() {
        refreshTrigger.refresh()
    }

    fun toggleShowRelativeTimes() {
        showRelativeTimesFlow.value = !showRelativeTimesFlow.value
    }

    sealed interface DepartureTimesState {
        data object Loading : DepartureTimesState
        data object Empty : DepartureTimesState
        data class Success(val departureTimes: List<DepartureTime>) : DepartureTimesState
    }
}
