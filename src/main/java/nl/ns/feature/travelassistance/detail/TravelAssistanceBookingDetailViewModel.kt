/*
 * Each refresh signal refetches the booking, and a successful booking then drives a fetch of its
 * booked trip; the two are combined into a State exposed as a StateFlow. User actions become
 * one-off Navigation and Event emissions on shared flows. Cancelling calls the cancel use case
 * and, on success, fires the refresh trigger so the state reloads with the updated booking.
 * onResume reports a screen name chosen from origin.
 */
package nl.ns.feature.travelassistance.detail

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.stations.GetStationByName
import nl.ns.lib.mivatec.domain.usecase.FetchBookedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.usecase.CancelTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBooking
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Used on the booking detail screen of a travel assistance booking.
 * Loads the booking and its booked trip, and handles cancelling the booking.
 */
internal class TravelAssistanceBookingDetailViewModel(
    private val bookingId: Int,
    private val origin: TravelAssistanceBookingDetailOrigin,
    private val analyticsTracker: AnalyticsTracker,
    private val getTravelAssistanceBooking: GetTravelAssistanceBooking,
    private val fetchBookedTrip: FetchBookedTrip,
    private val cancelTravelAssistanceBooking: CancelTravelAssistanceBooking,
    private val clock: Clock = Clock.systemDefaultZone(),
    private val getStationByName: GetStationByName,
) : ViewModel(),
    DefaultLifecycleObserver,
    TravelAssistanceBookingDetailsInteraction {
    /**
     * Both onRefresh and a successful cancellation push into this; each emission makes the map in
     * createState call getTravelAssistanceBooking again.
     */
    private val refreshTrigger = RefreshTriggerFlow()

    /**
     * WhileSubscribed with no timeout stops the upstream as soon as the last collector leaves.
     * Collectors see Loading until the first combined value arrives.
     */
    val state: StateFlow<State> =
        createState().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            initialValue = State.Loading,
        )

    /**
     * tryEmit never suspends. One value can wait here for a slow collector, and a further value
     * emitted while it is still pending is dropped. With no collector at all, the emission is
     * lost.
     */
    private val navigationEvents = MutableSharedFlow<Navigation>(extraBufferCapacity = 1)
    val navigation: SharedFlow<Navigation> = navigationEvents.asSharedFlow()

    private val eventEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val event: SharedFlow<Event> = eventEvents.asSharedFlow()

    private fun createState(): Flow<State> {
        // This flow is collected twice: once directly by combine and once through trip. The map
        // therefore runs per collector, so each refresh calls getTravelAssistanceBooking twice.
        val bookingSpecification =
            refreshTrigger.map {
                getTravelAssistanceBooking(bookingId)
            }
        val emittedBookingSpecification = bookingSpecification.map { it.getOrNull() }
        // The leading null lets combine emit a Success with trip = null as soon as the booking
        // arrives, before the trip fetch finishes. A failed booking also maps to a null trip here.
        val trip = emittedBookingSpecification.map { spec -> spec?.let { loadTrip(it) } }.onStart { emit(null) }
        // Only the booking result decides between Success and Error; the trip is attached as it
        // stands, possibly null.
        return combine(bookingSpecification, trip) { specificationResult, loadedTrip ->
            if (specificationResult.isSuccess) {
                val result = specificationResult.getOrThrow()
                // showIsActiveMessage is true only when the booking is not cancelled and, per
                // clock, neither in the future nor in the past. onCancelBookingClick reads this
                // flag to block cancellation.
                State.Success(
                    personalAssistanceBooking = result,
                    origin = origin,
                    showIsActiveMessage = !result.cancelled && !result.isInFuture(clock) && !result.isInPast(clock),
                    trip = loadedTrip,
                )
            } else {
                State.Error
            }
        }
    }

    private suspend fun loadTrip(bookingSpecification: TravelAssistanceBookingDetails): Trip? =
        with(bookingSpecification) {
            // Only the first two support tools' codes are passed. A null list or a missing entry
            // yields a null code.
            val firstCode = supportTools?.firstOrNull()?.code
            val secondCode = supportTools?.getOrNull(1)?.code
            val tripResult =
                fetchBookedTrip(
                    code = ctxRecon,
                    bookingNumber = bookingNumber,
                    requestId = originalTripRequestId,
                    firstSupportToolCode = firstCode,
                    secondSupportToolCode = secondCode,
                )
            (tripResult as? FetchTripResult.Success)?.trip
        }

    override fun onBackClick() {
        navigationEvents.tryEmit(Navigation.Close)
    }

    override fun onBookAgainClick(details: TravelAssistanceBookingDetails?) {
        // With details, both stations are resolved by name in a coroutine before navigating.
        // Without details, the planner opens with no stations.
        if (details != null) {
            viewModelScope.launch {
                val fromStation = getStationByName(details.departureStation)
                val toStation = getStationByName(details.arrivalStation)
                navigationEvents.tryEmit(Navigation.TravelPlanner(from = fromStation, to = toStation))
            }
        } else {
            navigationEvents.tryEmit(Navigation.TravelPlanner())
        }
    }

    override fun onCancelBookingClick() {
        // This reads the current state value. When that value is Loading or Error, nothing is
        // emitted.
        viewModelScope.launch {
            (state.value as? State.Success)?.let {
                when (it.showIsActiveMessage) {
                    true -> eventEvents.tryEmit(Event.CancellationNotAllowed)
                    false -> navigationEvents.tryEmit(Navigation.CancellationDialog)
                }
            }
        }
    }

    override fun onCloseClick() {
        navigationEvents.tryEmit(Navigation.TravelPlanner())
    }

    /**
     * User has confirmed the cancellation for a personal assistance booking
     */
    fun onConfirmationToCancelBooking() {
        viewModelScope.launch {
            // On success, the refresh reloads the booking, which should now be cancelled, and the
            // cancel screen is tracked. On failure, only CancellationFailed is emitted.
            val result = cancelTravelAssistanceBooking(bookingId)
            if (result.isSuccess) {
                refreshTrigger.refresh()
                analyticsTracker.trackScreen(Avo.ScreenName.TRAVELASSISTANCE_CANCELBOOKING)
            }
            if (result.isFailure) {
                eventEvents.tryEmit(Event.CancellationFailed)
            }
        }
    }

    override fun onContactSupportClick() {
        navigationEvents.tryEmit(Navigation.AskQuestion)
    }

    override fun onRefresh() {
        refreshTrigger.refresh()
    }

    /**
     * This runs only while the view model is registered as an observer on a lifecycle.
     * BOOKING_CONFIRMATION maps to the booking success screen and BOOKING_OVERVIEW to the detail
     * screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        val screenName =
            when (origin) {
                TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION -> {
                    Avo.ScreenName.TRAVELASSISTANCE_BOOKINGSUCCESS
                }
                TravelAssistanceBookingDetailOrigin.BOOKING_OVERVIEW -> {
                    Avo.ScreenName.TRAVELASSISTANCE_BOOKINGDETAIL
                }
            }
        analyticsTracker.trackScreen(screenName)
    }

    /**
     * Success carries the origin alongside the booking, so the screen can adapt to how it was
     * opened.
     */
    sealed interface State {
        data class Success(
            val personalAssistanceBooking: TravelAssistanceBookingDetails,
            val origin: TravelAssistanceBookingDetailOrigin,
            val showIsActiveMessage: Boolean,
            val trip: Trip?,
        ) : State

        data object Loading : State

        data object Error : State
    }

    sealed interface Navigation {
        data object AskQuestion : Navigation

        data object CancellationDialog : Navigation

        data object Close : Navigation

        /**
         * Both stations default to null, which opens the travel planner without a preset route.
         */
        data class TravelPlanner(
            val from: Station? = null,
            val to: Station? = null,
        ) : Navigation
    }

    sealed interface Event {
        data object CancellationNotAllowed : Event

        data object CancellationFailed : Event
    }
}
