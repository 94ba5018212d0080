/*
 * Holds the travel assistance booking overview as one LiveData State: reading state first fills it
 * with the customer name, and getBookings then loads the bookings for a logged-in user and writes
 * them into that same state. Each update copies the current value, so fields not named in a copy
 * carry over. trackScreen only reports the screen view to analytics.
 */
package nl.ns.android.activity.travelassistance.overview

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary
import nl.ns.android.activity.travelassistance.domain.mapper.PersonalAssistanceBookingMapper
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBookings

@StabilityInferred(parameters = 0)
class TravelAssistanceOverviewViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val myNsPreferences: MijnNsPreferences,
    private val getTravelAssistanceBookings: GetTravelAssistanceBookings,
    private val personalAssistanceBookingMapper: PersonalAssistanceBookingMapper,
) : ViewModel() {

    private val _state = MutableLiveData<State>()
    /**
     * The first read runs createInitialUserState, so the state starts with only a customer name.
     * getBookings depends on this read having happened first, because copying a null value leaves
     * the state null.
     */
    val state: LiveData<State> by lazy {
        createInitialUserState()
        _state
    }

    data class State(
        val customerName: String? = null,
        val bookings: List<PersonalAssistanceBookingSummary> = emptyList(),
        val loading: Boolean = false,
        val isRefreshing: Boolean = false,
        val error: Boolean = false,
    )

    private fun createInitialUserState() {
        // Fall back to the e-mail address when no display name is set
        val name = myNsPreferences.consumerCustomerInfo?.let {
            // A customer with no stored info gives a null name, and a display name of only spaces
            // counts as blank, so it falls back.
            if (it.displayName.isNotBlank()) {
                it.displayName
            } else {
                it.emailaddress
            }
        }
        _state.value = State(customerName = name)
    }

    fun getBookings(isRefreshing: Boolean = false) {
        // When the user is not logged in to travel assistance nothing changes, so the loading flag
        // is never set.
        if (myNsPreferences.isReisassistentieIngelogd) {
            _state.value = _state.value?.copy(
                loading = true,
                isRefreshing = isRefreshing,
            )
            viewModelScope.launch {
                getTravelAssistanceBookings()
                    .onSuccess { summaries ->
                        _state.value = _state.value?.copy(
                            bookings = summaries.map { personalAssistanceBookingMapper.map(it) },
                            loading = false,
                            isRefreshing = false,
                            error = false,
                        )
                    }
                    .onFailure {
                        // Bookings from an earlier success are kept; only the flags change. The
                        // error flag is cleared again on a later success.
                        _state.value = _state.value?.copy(
                            loading = false,
                            isRefreshing = false,
                            error = true,
                        )
                    }
            }
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVELASSISTANCE_BOOKINGOVERVIEW)
    }
}
