/*
 * Runs a ticket payment screen. It loads a ticket basket by its id, prefills the email and exposes
 * the result as screen state, and it sends navigation and validation results through separate
 * event streams. Loading happens the first time `state` is read. User edits change the working
 * basket and emit a new Success state that carries it. Paying checks the basket, shows Loading and
 * runs the payment request. On success it stores the updated basket and its prefill data, records
 * analytics and asks the screen to open the returned payment URL; on failure it shows Error.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasketDataProvider
import nl.ns.component.common.util.ValidateEmailPattern
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.lib.buytickets.legacy.domain.model.Bank
import nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.model.TripProduct
import nl.ns.lib.ticket.domain.usecase.ExecutePaymentRequest
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrefillData
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasketPrefillData
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasket
import timber.log.Timber

/**
 * ticketBasketUuid picks the basket to load. failedPaymentMessage, when given, is copied unchanged
 * into the first Success state.
 */
internal class InitiatePaymentViewModel(
    private val ticketBasketUuid: String,
    private val failedPaymentMessage: String? = null,
    private val ticketAnalytics: TicketAnalytics,
    private val getTicketBasket: GetTicketBasket,
    private val storeTicketBasket: StoreTicketBasket,
    private val storeTicketBasketPrefillData: StoreTicketBasketPrefillData,
    private val executePaymentRequest: ExecutePaymentRequest,
    private val ticketBasketDataProvider: TicketBasketDataProvider,
    private val validateEmailPattern: ValidateEmailPattern,
    private val getTicketBasketPrefillData: GetTicketBasketPrefillData,
    private val updateTicketBasket: UpdateTicketBasket,
) : ViewModel() {

    /**
     * Loading is set only while a payment request runs, and Error is set after a failed payment or
     * when no app can open the payment URL. A basket that is missing at load time sends
     * CloseScreen instead of setting Error.
     */
    sealed interface State {
        data object Loading : State
        data class Success(
            val basket: TicketBasket,
            val tripProductHeader: TripHeader?,
            val simpleProductHeader: String?,
            val failedPaymentMessage: String? = null,
        ) : State

        data object Error : State
    }

    data class TripHeader(
        val toStation: String,
        val fromStation: String,
    )

    /**
     * All three flags must be true for payment to proceed.
     */
    data class Validation(
        val isConditionsAccepted: Boolean,
        val isEmailValid: Boolean,
        val isBankSelected: Boolean,
    ) {
        fun isValid() = isConditionsAccepted && isBankSelected && isEmailValid
    }

    sealed interface Navigation {
        data class OpenPaymentUrl(val url: String) : Navigation
        data object OpenBikeReservationTerms : Navigation
        data object CloseScreen : Navigation
    }

    private val _navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()
    val navigation = _navigation

    private val _validation = SingleLiveEvent<Validation>()
    val validation = _validation

    private val _state = MutableLiveData<State>()
    /**
     * The first read of state runs retrieveInitialData on the calling thread and then returns
     * _state; later reads reuse it without reloading. ticketBasket is only set by that load, so
     * the handlers below assume state has already been read.
     */
    val state: LiveData<State> by lazy { retrieveInitialData().run { _state } }

    /**
     * This is the working basket that every handler mutates or replaces. Each Success state holds
     * the reference that was current when it was emitted.
     */
    lateinit var ticketBasket: TicketBasket

    private fun TripProduct.mapTripProductToTripHeader(): TripHeader {
        return TripHeader(toStation.fullName, fromStation.fullName)
    }

    private fun retrieveInitialData() {
        try {
            // A missing basket makes `!!` throw. Any NullPointerException raised in this block
            // takes the catch path: it is logged, CloseScreen is sent and no state is emitted.
            val ticketBasket = getTicketBasket(ticketBasketUuid)!!
            this.ticketBasket = ticketBasket.apply {
                // A stored prefill email wins, and the account email from ticketBasketDataProvider
                // is used only when that is null. runBlocking waits for the suspend call before
                // the state is built.
                email = runBlocking { getTicketBasketPrefillData.getEmail() } ?: ticketBasketDataProvider.getUserEmail()
            }
            // Only the first trip product supplies the header, so a basket with two trips shows
            // the stations of the first one only.
            val tripProductHeader = ticketBasket.tripProducts.firstOrNull()
                ?.mapTripProductToTripHeader()
            _state.value = State.Success(
                basket = ticketBasket,
                tripProductHeader = tripProductHeader,
                // The simple product title is only shown when there is no trip to show
                simpleProductHeader = if (tripProductHeader == null) ticketBasket.simpleProducts.firstOrNull()?.productTitle else null,
                failedPaymentMessage = failedPaymentMessage,
            )
        } catch (e: NullPointerException) {
            Timber.e(e, "No stored TicketBasket was found")
            _navigation.value = Navigation.CloseScreen
        }
    }

    private fun validateData(): Boolean {
        // A null email is checked as an empty string. For isBankSelected: IDEAL with no bank gives
        // false, CREDITCARD gives true whatever bank is set, and any other method gives false.
        val validation = Validation(
            isConditionsAccepted = ticketBasket.isConditionsAccepted,
            isEmailValid = validateEmailPattern(ticketBasket.email.orEmpty()),
            // Credit card payments need no bank; iDEAL needs one
            isBankSelected = (ticketBasket.selectedBank != null && ticketBasket.selectedPaymentMethod == PaymentMethod.IDEAL) || ticketBasket.selectedPaymentMethod == PaymentMethod.CREDITCARD,
        )

        // The result is published whether it passes or not.
        _validation.value = validation
        return validation.isValid()
    }

    fun executePayment() {
        // When validation fails, nothing else changes: no Loading state is set and no request is
        // made.
        if (!validateData()) return
        _state.value = State.Loading

        viewModelScope.launch {
            // The order ids returned by the request are written into the basket first, so both
            // stores and the analytics event see them. Navigation to the payment URL comes last.
            executePaymentRequest(ticketBasket).onSuccess { orderDetail ->
                ticketBasket =
                    updateTicketBasket(
                        ticketBasket,
                        TicketBasketModification.UpdateOrderIDs(
                            orderId = orderDetail.orderId,
                            orderDetailId = orderDetail.orderDetailId
                        )
                    )
                storeTicketBasketPrefillData.store(ticketBasket)
                storeTicketBasket.store(ticketBasket)
                ticketAnalytics.trackTicketFlowEvent(
                    event = TicketAnalytics.TicketFlowEvent.AddPaymentInfo,
                    ticketBasket = ticketBasket
                )

                _navigation.value = Navigation.OpenPaymentUrl(orderDetail.paymentUrl)
            }.onFailure {
                Timber.w(it)
                // The basket keeps its contents from before the request, so payment can be
                // retried.
                _state.value = State.Error
            }
        }
    }

    fun onBikeReservationTermsClicked() {
        _navigation.value = Navigation.OpenBikeReservationTerms
    }

    fun onEmailChanged(email: String) {
        ticketBasket.email = email
        // The email is written to the basket in every state, but a new state is emitted only while
        // it is Success.
        with(_state.value) {
            when (this) {
                is State.Success -> {
                    _state.update { copy(basket = ticketBasket) }
                }

                else -> return
            }
        }
    }

    fun onTermsAndConditionsSelected(isAccepted: Boolean) {
        // Outside Success the change is dropped. successState is captured before the coroutine, so
        // its headers and failedPaymentMessage are reused with the new basket.
        val successState = _state.value as? State.Success ?: return

        viewModelScope.launch {
            // updateTicketBasket returns a basket that replaces the working one, rather than
            // mutating it in place.
            ticketBasket = updateTicketBasket(
                ticketBasket,
                TicketBasketModification.UpdateIsConditionsAccepted(isAccepted),
            )
            _state.update { successState.copy(basket = ticketBasket) }
        }
    }

    fun onSpecialOffersSelected(isAccepted: Boolean) {
        // Same flow as the terms handler, for the special-offers flag.
        val successState = _state.value as? State.Success ?: return

        viewModelScope.launch {
            ticketBasket = updateTicketBasket(
                ticketBasket,
                TicketBasketModification.UpdateIsSpecialOffersAccepted(isAccepted),
            )
            _state.update { successState.copy(basket = ticketBasket) }
        }
    }

    /**
     * The payment page could not be opened, so no payment was made: the screen shows the error
     * and the pay button can be used again.
     */
    fun onNoBrowserFoundToOpenPaymentFlow(url: String) {
        Timber.w("No app found to open the payment url %s", url)
        _state.value = State.Error
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(TicketAnalytics.Screen.InitiatePaymentScreen)
    }

    fun updateSelectedBank(bank: Bank) {
        // The bank is set in every state, but the state is re-emitted only while it is Success.
        // Validation reads this field at payment time.
        ticketBasket.selectedBank = bank
        with(_state.value) {
            when (this) {
                is State.Success -> {
                    _state.update { copy(basket = ticketBasket) }
                }

                else -> return
            }
        }
    }

    fun updateSelectedPaymentMethod(paymentMethod: PaymentMethod) {
        // The method is set in every state. Switching to CREDITCARD makes a missing bank pass
        // validation; switching to IDEAL makes it fail.
        ticketBasket.selectedPaymentMethod = paymentMethod
        with(_state.value) {
            when (this) {
                is State.Success -> {
                    _state.update { copy(basket = ticketBasket) }
                }

                else -> return
            }
        }
    }
}
