/*
 * Drives the confirmation screen shown after an active booking is stopped. Booking details are
 * observed, mapped to an elapsed-time text and exposed as a state flow. Button clicks become
 * navigation events. Analytics are sent when the view calls trackScreen and when the screen is
 * closed.
 */
package nl.ns.feature.sharedmodality.postbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.sharedmodality.analytics.SharedModalityAnalytics
import nl.ns.feature.sharedmodality.use.mapper.BookingDetailsUiStateMapper
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails

internal class ActiveBookingStoppedConfirmationViewModel(
    observeBookingDetails: ObserveBookingDetails,
    bookingDetailsUiStateMapper: BookingDetailsUiStateMapper,
    private val analytics: SharedModalityAnalytics,
) : ViewModel() {

    /**
     * Null details are dropped and repeated equal values skipped. If the mapper returns null, or
     * gives no elapsed time, the state falls back to an empty string.
     */
    private val stateFlow: Flow<State> = observeBookingDetails().filterNotNull().distinctUntilChanged()
        .map { bookingDetails ->
            bookingDetailsUiStateMapper.map(bookingDetails)?.let { bookingDetailsUiState ->
                State(bookingDetailsUiState.elapsedTime ?: "")
            } ?: State()
        }

    /**
     * Mutable only inside the view model; the view observes it through the read-only navigation
     * property.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    val state: Flow<State> get() = stateFlow

    /**
     * Close is the only click that is tracked before navigating.
     */
    fun onCloseScreenClicked() {
        analytics.trackActiveBookingStoppedConfirmationOnCloseClick()
        navigationEvent.value = Navigation.Close
    }

    fun onMyNsClicked() {
        navigationEvent.value = Navigation.MyNs
    }

    fun onNsGoClicked() {
        navigationEvent.value = Navigation.NsGo
    }

    data class State(val elapsedTime: String = "")

    sealed class Navigation {
        data object Close : Navigation()
        data object MyNs : Navigation()
        data object NsGo : Navigation()
    }

    fun trackScreen() {
        analytics.trackActiveBookingStoppedConfirmationScreen()
    }
}
