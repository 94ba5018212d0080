/*
 * Drives a travel assistance booking detail screen: it loads a booking by id, maps it for display,
 * works out whether it is active right now, and then adds the booked trip to the state. Screen
 * state lives in LiveData. Navigation requests and one-off events go through separate
 * SingleLiveEvent streams. onNewBooking has to run first, because cancelBooking and fetchTripData
 * only act once the state is Success. Cancelling takes two steps: cancelBooking either blocks an
 * active booking or asks for a dialog, and confirming that dialog calls the cancel use case.
 */
package nl.ns.android.activity.travelassistance.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlinx.coroutines.launch
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.android.activity.travelassistance.domain.mapper.PersonalAssistanceBookingMapper
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.directcontact.DirectContactNumberProvider
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.lib.mivatec.domain.usecase.FetchBookedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.usecase.CancelTravelAssistanceBooking
import nl.ns.lib.travelassistance.booking.usecase.GetTravelAssistanceBooking

class TravelAssistanceBookingDetailViewModel(
    private val bookingId: Int,
    private val analyticsTracker: AnalyticsTracker,
    private val getTravelAssistanceBooking: GetTravelAssistanceBooking,
    private val fetchTrip: FetchBookedTrip,
    private val cancelTravelAssistanceBooking: CancelTravelAssistanceBooking,
    private val personalAssistanceBookingMapper: PersonalAssistanceBookingMapper,
    private val numberProvider: DirectContactNumberProvider
) : ViewModel() {
    /**
     * Success.trip stays null until a trip fetch succeeds. Error is set only when loading the
     * booking fails.
     */
    sealed interface State {
        data class Success(
            val personalAssistanceBooking: PersonalAssistanceBooking,
            val origin: TravelAssistanceBookingSelectedEvent.Origin,
            val showIsActiveMessage: Boolean,
            val trip: Trip?
        ) : State

        data object Error : State
    }

    sealed interface Navigation {
        data class MakePhoneCall(val phoneNumber: String) : Navigation
        data object AskQuestion : Navigation

        data object Close : Navigation
        data object CancellationDialog : Navigation
        data class OpenFeedbackForm(val formId: ResString.ResId) : Navigation
    }

    sealed interface Event {
        data object CancellationNotAllowed : Event

        data object CancellationSucceeded : Event

        data object CancellationFailed : Event
    }

    /**
     * Kept separate from the navigation and event streams, so one-off actions never become part of
     * the screen state.
     */
    private val _state: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State> = _state

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation: LiveData<Navigation> = _navigation

    private val _event: SingleLiveEvent<Event> = SingleLiveEvent()
    val event: LiveData<Event> = _event

    /**
     * Passes the codes of the first two support tools, if present. A missing list or a list with
     * one entry gives null for the missing slots. A failed fetch leaves the state unchanged.
     */
    private suspend fun fetchTripData(bookingSpecification: TravelAssistanceBookingDetails) {
        val ctxRecon = bookingSpecification.ctxRecon
        val bookingNumber = bookingSpecification.bookingNumber
        val originalTripRequestId = bookingSpecification.originalTripRequestId
        when (
            val result = fetchTrip(
                ctxRecon,
                bookingNumber,
                originalTripRequestId,
                bookingSpecification.supportTools?.getOrNull(0)?.code,
                bookingSpecification.supportTools?.getOrNull(1)?.code
            )
        ) {
            is FetchTripResult.Success ->
                (_state.value as? State.Success)?.let {
                    // If the state has become Error since the fetch started, the trip is dropped
                    // and no Success state is created.
                    _state.value = it.copy(trip = result.trip)
                }
            else -> Unit
        }
    }

    fun askQuestion() {
        analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingDetail", "question", 0L)
        _navigation.value = Navigation.AskQuestion
    }

    /**
     * Does nothing while no booking has loaded or after an Error, since the cast to Success fails.
     */
    fun cancelBooking() {
        viewModelScope.launch {
            (_state.value as? State.Success)?.let {
                // An active booking cannot be cancelled, so the user gets an event instead of the
                // confirmation dialog.
                if (it.showIsActiveMessage) {
                    _event.value = Event.CancellationNotAllowed
                } else {
                    _navigation.value = Navigation.CancellationDialog
                }
            }
        }
    }

    fun close() {
        _navigation.value = Navigation.Close
    }

    fun makePhoneCall() {
        analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingDetail", "call", 0L)
        _navigation.value = Navigation.MakePhoneCall(numberProvider.nsraPhoneNumber)
    }

    /**
     * Tracking happens before the launch, so the confirmation is logged whether cancellation
     * succeeds or fails.
     */
    fun onConfirmationToCancelBooking() {
        analyticsTracker.trackEvent(
            "TravelAssistance",
            mapOf("bookingDetail" to "cancelConfirmed")
        )
        viewModelScope.launch {
            // Uses the bookingId given to the constructor, not the id last passed to onNewBooking.
            cancelTravelAssistanceBooking(bookingId)
                .onSuccess {
                    _event.value = Event.CancellationSucceeded
                }.onFailure {
                    _event.value = Event.CancellationFailed
                }
        }
    }

    fun onNewBooking(
        bookingId: Int,
        origin: TravelAssistanceBookingSelectedEvent.Origin
    ) {
        viewModelScope.launch {
            getTravelAssistanceBooking(bookingId)
                .onSuccess { it ->
                    val personalAssistanceBooking = personalAssistanceBookingMapper.map(it)
                    // Example: cancelled is null, and the booking is neither in the future nor in
                    // the past, so null == true is false and showIsActiveMessage becomes true. Any
                    // one of the three being true makes it false.
                    _state.value = State.Success(
                        personalAssistanceBooking = personalAssistanceBooking,
                        origin = origin,
                        // A booking that is neither cancelled, upcoming nor past is currently active
                        showIsActiveMessage = !(
                            it.cancelled == true || it.isInFuture(Clock.systemDefaultZone()) || it.isInPast(Clock.systemDefaultZone())
                            ),
                        trip = (state.value as? State.Success)?.trip
                    )
                    // Runs after the Success state is set, because fetchTripData only copies the
                    // trip into an existing Success.
                    fetchTripData(it)
                }.onFailure {
                    _state.value = State.Error
                }
        }
    }

    fun openFeedbackForm() {
        _navigation.value = Navigation.OpenFeedbackForm(ResString.ResId(nl.ns.component.feedback.R.string.nsra_feedback_form_id))
    }

    /**
     * The when covers every origin, so each entry point is logged under its own screen name.
     */
    fun trackScreen(origin: TravelAssistanceBookingSelectedEvent.Origin) {
        analyticsTracker.trackScreen(
            when (origin) {
                TravelAssistanceBookingSelectedEvent.Origin.BOOKING_OVERVIEW ->
                    Avo.ScreenName.TRAVELASSISTANCE_BOOKINGDETAIL
                TravelAssistanceBookingSelectedEvent.Origin.BOOKING_CANCELLED ->
                    Avo.ScreenName.TRAVELASSISTANCE_CANCELBOOKING
                TravelAssistanceBookingSelectedEvent.Origin.BOOKING_CONFIRMATION ->
                    Avo.ScreenName.TRAVELASSISTANCE_BOOKINGSUCCESS
            }
        )
    }
}
