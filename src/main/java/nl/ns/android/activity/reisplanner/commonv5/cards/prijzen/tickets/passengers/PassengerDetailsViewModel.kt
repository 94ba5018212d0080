/*
 * Holds the passenger-details screen state for one stored ticket basket. Reading `state` for the
 * first time loads the basket and merges in prefill passengers. It then saves the basket and
 * publishes a Success state. Each name edit is trimmed and saved right away. `onNextClicked`
 * either marks the invalid fields and reports the first invalid passenger, or saves, tracks and
 * navigates to payment. `ticketBasket` must be loaded before any update or click handler runs.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasketDataProvider
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrefillData
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.ticket.domain.usecase.ValidatePassengerName
import timber.log.Timber

class PassengerDetailsViewModel(
    private val ticketBasketUuid: String,
    private val getTicketBasket: GetTicketBasket,
    private val ticketBasketDataProvider: TicketBasketDataProvider,
    private val storeTicketBasket: StoreTicketBasket,
    private val ticketAnalytics: TicketAnalytics,
    private val passengerSuccessStateMapper: PassengerSuccessStateMapper,
    private val validatePassengerName: ValidatePassengerName,
    private val getTicketBasketPrefillData: GetTicketBasketPrefillData,
) : ViewModel() {

    /**
     * Read from the current state, so it is false until a Success state exists. Once
     * `onNextClicked` has published a state with validation on, later remaps keep showing errors.
     */
    private val isValidationEnabled get() = _state.value.let { it as? State.Success }?.isValidationEnabled ?: false
    /**
     * Assigned only inside `retrieveInitialData`. The handlers below read it, so they must not run
     * before the first load has finished.
     */
    private lateinit var ticketBasket: TicketBasket

    private val _state = MutableLiveData<State>()
    /**
     * Lazy, so loading starts on the first read of `state` and runs only once per ViewModel.
     */
    val state: LiveData<State> by lazy {
        retrieveInitialData()
        _state
    }

    private val _event = SingleLiveEvent<Event>()
    val event = _event as LiveData<Event>

    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate = _navigate as LiveData<Navigate>

    private fun loadPassengers() {
        // If the prefill lookup, the merge or the save fails, the failure is only logged. The
        // state is still built from the basket as it stands.
        runCatching {
            val prefillTravelers = getTicketBasketPrefillData
                .getPassengers()
            val travelers = ticketBasketDataProvider.getPassengers(ticketBasket.passengers, prefillTravelers)
            ticketBasket.updatePassengers(travelers)
            storeTicketBasket.store(ticketBasket)
        }.onFailure(Timber::w)

        // todo rethink this
        _state.value = passengerSuccessStateMapper.map(ticketBasket, isValidationEnabled)
    }

    private fun retrieveInitialData() {
        viewModelScope.launch {
            try {
                // `!!` turns a missing basket into a NullPointerException, which the catch below
                // handles by closing the screen.
                ticketBasket = getTicketBasket(ticketBasketUuid)!!
                loadPassengers()
            } catch (e: NullPointerException) {
                Timber.e(e, "No stored TicketBasket was found")
                _navigate.value = Navigate.CloseScreen
            }
        }
    }

    fun onInitialsUpdate(id: Int, initials: String) {
        // `id` is the passenger's position in `ticketBasket.passengers`, as assigned by
        // `PassengerListMapper`. The basket is saved on every edit, but no new state is published.
        ticketBasket.passengers[id].initials = initials.trim()
        storeTicketBasket.store(ticketBasket)
    }

    fun onLastNameUpdate(id: Int, lastName: String) {
        ticketBasket.passengers[id].lastName = lastName.trim()
        storeTicketBasket.store(ticketBasket)
    }

    fun onNextClicked() {
        // For example, with passengers [valid, invalid, invalid], this publishes a state with
        // errors shown and sends the event with index 1.
        if (ticketBasket.passengers.any { !validatePassengerName(it) }) {
            _state.value = passengerSuccessStateMapper.map(ticketBasket, true)
            ticketBasket.passengers.firstOrNull { !validatePassengerName(it) }?.let {
                _event.value = Event.InvalidPassengerEvent(ticketBasket.passengers.indexOf(it))
            }
        } else {
            storeTicketBasket.store(ticketBasket)
            ticketAnalytics.trackTicketFlowEvent(TicketAnalytics.TicketFlowEvent.AddShippingInfo, ticketBasket)
            // Navigation happens only after the basket has been saved, so the payment step
            // receives the uuid of the stored basket.
            _navigate.value = Navigate.NavigateToInitiatePayment(ticketBasket.uuid)
        }
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(TicketAnalytics.Screen.PassengerDetailsScreen)
    }

}
