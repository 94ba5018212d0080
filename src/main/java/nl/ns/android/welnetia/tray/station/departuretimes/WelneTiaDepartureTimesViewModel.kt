/*
 * Exposes departure-time state for a station as a StateFlow that reloads whenever the refresh
 * trigger fires. It also holds a relative-time toggle and an analytics hook. Each firing emits
 * Loading, then the loaded result, and onRefresh fires the trigger. Failures and empty lists both
 * become Empty, so the UI cannot tell them apart.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import nl.ns.feature.welnetia.analytics.WelneTiaAnalytics
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.domain_common.Result

internal class WelneTiaDepartureTimesViewModel(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getDepartureTimes: GetDepartureTimes,
    private val welneTiaAnalytics: WelneTiaAnalytics,
) : ViewModel() {

    /**
     * Starts false. toggleShowRelativeTimes flips it, and showRelativeTimes exposes it read-only.
     */
    private val relativeTimes = MutableStateFlow(value = false)
    val showRelativeTimes: StateFlow<Boolean> = relativeTimes.asStateFlow()
    private val refreshTrigger = RefreshTriggerFlow()

    /**
     * transformLatest cancels an unfinished load when a new refresh arrives, so only the newest
     * result is emitted. Each call creates a separate StateFlow that starts as Loading and is
     * active only while subscribed.
     */
    fun getDepartureTimeState(stationUicCode: Int): StateFlow<DepartureTimesState> = refreshTrigger.transformLatest {
        emit(DepartureTimesState.Loading)
        emit(loadDepartureTimes(stationUicCode))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        DepartureTimesState.Loading
    )

    /**
     * The configured language's name is sent along with the UIC code. An error result maps to
     * Empty, the same as an empty list.
     */
    private suspend fun loadDepartureTimes(stationUicCode: Int): DepartureTimesState =
        when (val result = getDepartureTimes(stationUicCode, getConfiguredLanguage().name)) {
            is Result.Success -> {
                if (result.data.isEmpty()) {
                    DepartureTimesState.Empty
                } else {
                    DepartureTimesState.Success(result.data)
                }
            }
            is Result.Error -> DepartureTimesState.Empty
        }

    fun onRefresh() {
        refreshTrigger.refresh()
    }

    fun toggleShowRelativeTimes() {
        relativeTimes.value = !relativeTimes.value
    }

    fun trackShowDepartureTimes() {
        welneTiaAnalytics.trackShowDepartureTimes()
    }

    sealed interface DepartureTimesState {
        data object Loading : DepartureTimesState
        data object Empty : DepartureTimesState
        data class Success(val departureTimes: List<DepartureTime>) : DepartureTimesState
    }
}
