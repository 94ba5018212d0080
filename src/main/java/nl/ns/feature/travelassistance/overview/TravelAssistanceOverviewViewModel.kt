/*
 * Holds the screen state for a list of travel assistance bookings as LiveData and fills it from
 * the GetTravelAssistanceBookings use case. The LiveData gets its first State only when state is
 * first read. Every later update copies the current value, so state must be read before
 * getBookings; otherwise the updates find null and are dropped. getBookings sets the loading flags
 * at once, then a coroutine in viewModelScope stores the bookings or sets error when the result
 * arrives. trackScreen reports the overview screen to analytics on its own.
 */
package nl.ns.feature.travelassistance.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBookings

class TravelAssistanceOverviewViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val getTravelAssistanceBookings: GetTravelAssistanceBookings,
) : ViewModel() {

    /**
     * The defaults describe an empty, idle screen with no error; nothing in this class ever sets
     * customerName.
     */
    data class State(
        val customerName: String? = null,
        val bookings: List<TravelAssistanceBookingSummary> = listOf(),
        val loading: Boolean = false,
        val isRefreshing: Boolean = false,
        val error: Boolean = false,
    )

    private val mutableState = MutableLiveData<State>()

    // The state is reset to its defaults the first time it is observed
    private val stateLazy = lazy { createStateLiveData() }

    private fun resetState() {
        mutableState.value = State()
    }

    private fun createStateLiveData(): LiveData<State> {
        resetState()
        return mutableState
    }

    fun getBookings(isRefreshing: Boolean = false) {
        // The current bookings stay in place while loading, and isRefreshing tells a refresh apart
        // from a plain load; both flags go back to false on success and on failure.
        mutableState.value = mutableState.value?.copy(loading = true, isRefreshing = isRefreshing)
        viewModelScope.launch {
            getTravelAssistanceBookings().onSuccess {
                mutableState.value =
                    mutableState.value?.copy(
                        bookings = it,
                        loading = false,
                        isRefreshing = false,
                        error = false,
                    )
            }.onFailure {
                // The error flag is cleared again on a later successful load.
                mutableState.value =
                    mutableState.value?.copy(error = true, loading = false, isRefreshing = false)
            }
        }
    }

    val state by stateLazy

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVELASSISTANCE_BOOKINGOVERVIEW)
    }
}
