/*
 * Backs the passenger-details screen of a ticket purchase by loading a stored ticket basket by its
 * UUID, applying prefill data and publishing a mapped screen state. The basket is loaded when
 * `state` starts being collected. Name edits and target-group toggles change the shared
 * `ticketBasket` field, so the handlers need it loaded first. Name edits are stored at once, while
 * `onNextClicked` either marks the form invalid or stores the basket and navigates to payment.
 */
package nl.ns.feature.tickets.travellerdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrefillData
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasket
import nl.ns.lib.ticket.domain.usecase.ValidatePassenger
import timber.log.Timber

class PassengerDetailsViewModel(
    private val ticketBasketUuid: String,
    private val getTicketBasket: GetTicketBasket,
    private val storeTicketBasket: StoreTicketBasket,
    private val ticketAnalytics: TicketAnalytics,
    private val passengerDetailsStateMapper: PassengerDetailsStateMapper,
    private val validatePassenger: ValidatePassenger,
    private val getTicketBasketPrefillData: GetTicketBasketPrefillData,
    private val updateTicketBasket: UpdateTicketBasket,
) : ViewModel() {

    private lateinit var ticketBasket: TicketBasket

    /**
     * Starts as null and is filtered out below, so observers get nothing until a mapped state
     * exists.
     */
    private val stateFlow = MutableStateFlow<State?>(null)
    /**
     * `onStart` runs the basket load whenever collection of the flow starts.
     */
    val state: LiveData<State> = stateFlow
        .onStart { retrieveInitialData() }
        .filterNotNull()
        .asLiveData()

    private val singleEvent = SingleLiveEvent<Event>()
    val event: LiveData<Event> get() = singleEvent

    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> get() = navigateEvent

    /**
     * The `finally` block publishes a state with validation off, even when prefill or storing
     * fails.
     */
    private fun applyPrefillData() = try {
        val updatedPassengers = getTicketBasketPrefillData.getPassengers(currentBasketPassengers = ticketBasket.passengers)
        ticketBasket.updatePassengers(updatedPassengers)
        storeTicketBasket.store(ticketBasket)
    } catch (throwable: Throwable) {
        Timber.w(throwable)
    } finally {
        stateFlow.value = passengerDetailsStateMapper.map(ticketBasket, false)
    }

    private fun retrieveInitialData() {
        viewModelScope.launch {
            try {
                // The `!!` turns a missing basket into the `NullPointerException` caught below.
                ticketBasket = getTicketBasket(ticketBasketUuid)!!
                applyPrefillData()
            } catch (npe: NullPointerException) {
                // Without a stored basket the screen is closed instead of crashing.
                Timber.e(npe, "No stored TicketBasket was found")
                navigateEvent.value = Navigate.CloseScreen
            }
        }
    }

    fun onInitialsUpdate(id: Int, initials: String) {
        // `id` is the passenger's list index, and the input is trimmed before it is copied in.
        val updatePassenger = ticketBasket.passengers[id].copy(initials = initials.trim())
        ticketBasket.updatePassengers(ticketBasket.passengers.toMutableList().apply { this[id] = updatePassenger })
        storeTicketBasket.store(ticketBasket)
    }

    fun onLastNameUpdate(id: Int, lastName: String) {
        // The same index-replace-and-store steps as `onInitialsUpdate`, applied to the last name.
        val updatePassenger = ticketBasket.passengers[id].copy(lastName = lastName.trim())
        ticketBasket.updatePassengers(ticketBasket.passengers.toMutableList().apply { this[id] = updatePassenger })
        storeTicketBasket.store(ticketBasket)
    }

    fun onNextClicked() {
        // When any passenger fails, the state is remapped with validation enabled and the event
        // carries the first failing index. For example, with passengers [valid, invalid, invalid]
        // the event index is 1.
        if (ticketBasket.passengers.any { passenger -> !validatePassenger(passenger) }) {
            stateFlow.value = passengerDetailsStateMapper.map(ticketBasket, true)
            ticketBasket.passengers.firstOrNull { !validatePassenger(it) }?.let { invalidPassenger ->
                val passengerIndex = ticketBasket.passengers.indexOf(invalidPassenger)
                singleEvent.value = Event.InvalidPassengerEvent(passengerIndex)
            }
            return
        }

        // The basket is stored before analytics and navigation, so the payment step can work from
        // the stored basket by its UUID.
        storeTicketBasket.store(ticketBasket)
        ticketAnalytics.trackTicketFlowEvent(TicketAnalytics.TicketFlowEvent.AddShippingInfo, ticketBasket)
        navigateEvent.value = Navigate.NavigateToInitiatePayment(ticketBasket.uuid)
    }

    fun onRestrictedTargetGroupCheckClick(id: Int, isChecked: Boolean) {
        viewModelScope.launch {
            // The use case returns the modified basket, which replaces the field.
            ticketBasket = updateTicketBasket(
                ticketBasket = ticketBasket,
                TicketBasketModification.UpdatePassengerInTargetGroupChecked(id, isChecked),
            )

            // The current validation flag is kept, read from the last emitted state.
            stateFlow.value = passengerDetailsStateMapper.map(ticketBasket, (state.value as State).isValidationEnabled)
        }
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.TICKET_BUYTICKETPASSENGERDETAIL)
    }
}
