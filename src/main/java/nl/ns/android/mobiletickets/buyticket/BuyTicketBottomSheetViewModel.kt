/*
 * Drives a bottom sheet where the user sets up a ticket for one trip: passenger counts, class,
 * single or return, discount and an optional supplement. When the state is first collected, a
 * TicketBasket is loaded or created. calculatePrice then asks a use case for a price
 * specification, and processNewPriceSpecification writes the price, discount and chosen trip
 * product back into the basket before publishing State.Success. Each setter changes the shared
 * ticketBasket first and then recalculates, cancelling the previous job held in fetchTripPrice.
 * buyTicket waits for that job, stores the basket and posts navigation to passenger details.
 */
package nl.ns.android.mobiletickets.buyticket

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlin.ranges.IntRange
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount.Discount
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount.DiscountMapper
import nl.ns.android.mobiletickets.buyticket.usecase.GetTicketTalkbackText
import nl.ns.component.common.legacy.ui.radiopanel.RadioPanel
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.result.Result
import nl.ns.lib.ticket.domain.model.DiscountTypeNullPointerException
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.buytickets.legacy.domain.model.TicketPriceSpecification
import nl.ns.lib.ticket.domain.model.TicketProduct
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.model.getSelectedTicketPrice
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetProposition
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import nl.ns.lib.ticket.domain.usecase.GetSupplementPricePerPerson
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.GetTicketBasketPrice
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasket
import timber.log.Timber

class BuyTicketBottomSheetViewModel(
    private val ticketAnalytics: TicketAnalytics,
    private val getProposition: GetProposition,
    private val getSupplementByTrip: GetSupplementByTrip,
    private val getTicketTalkbackText: GetTicketTalkbackText,
    private val trip: Trip,
    private val createInitialTicketBasket: CreateInitialTicketBasket,
    private val getTicketBasketPrice: GetTicketBasketPrice,
    private val getSupplementPricePerPerson: GetSupplementPricePerPerson,
    private val discountMapper: DiscountMapper,
    private val storeTicketBasket: StoreTicketBasket,
    private val getTicketBasket: GetTicketBasket,
    private val updateTicketBasket: UpdateTicketBasket,
) : ViewModel() {
    /**
     * When true, the next successful price calculation tracks AddToCart once and then resets the
     * flag; only the branch that creates a new basket sets it, so reloading an existing basket
     * does not track again.
     */
    private var trackAddToCardOnCalculatedPrice = false
    /**
     * Handle of the newest price calculation; calculatePrice cancels it before starting another,
     * and buyTicket waits on it.
     */
    private var fetchTripPrice: Job? = null
    /**
     * Price options from the last price specification, one per discount type; empty until the
     * first price arrives, which makes onDiscountSelected fall into the error state before then.
     */
    private var ticketPrices: List<TicketPrice> = emptyList()
    /**
     * Loaded only when children are first added; stays null while the proposition fetch has not
     * succeeded.
     */
    private var railrunner: SimpleProduct? = null
    private var supplementProposition: Proposition? = null
    /**
     * Filled from a coroutine launched by setSupplementUiState, so a Success state can carry null
     * or the value from before the last ticket type change.
     */
    private var supplementUiState: Supplement? = null
    private var _state = MutableStateFlow<State>(State.Loading)
    /**
     * Collection starts when the LiveData gains an active observer, so onStart can run again after
     * a stop; such a later run finds ticketBasket initialized and reloads it by uuid instead of
     * building a new one.
     */
    val state: LiveData<State> = _state.onStart {
        retrieveInitialData()
    }.asLiveData()
    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = _navigate
    fun buyTicket() {
        // Checkout waits for the current price job to finish, so it never runs against a stale
        // price. If no price job was ever started, nothing happens. The callback also fires after
        // a cancel, so it checks that the job was not cancelled and the state is Success before
        // going on.
        fetchTripPrice?.invokeOnCompletion { cause ->
            if (cause == null && _state.value is State.Success) {
                proceedWithCheckout()
            }
        }
    }
    /**
     * With useCurrentTicketPrices the known ticketPrices go to the use case; otherwise it is
     * passed null.
     */
    private fun calculatePrice(useCurrentTicketPrices: Boolean = false) {
        // Cancelling first means only the newest selection can publish a price; the cancelled
        // job's CancellationException is swallowed below.
        fetchTripPrice?.cancel()
        val ticketPricesSelected = if (useCurrentTicketPrices) ticketPrices else null
        fetchTripPrice = viewModelScope.launch {
            (_state.value as? State.Success)?.let {
                _state.value = it.copy(
                    isLoadingPrice = true,
                    selections = getSelections(),
                    uiVisibility = getUiVisibility(),
                )
            }
            try {
                val priceSpecification = getTicketBasketPrice.forTripTicketOrder(
                    ticketBasket = ticketBasket,
                    ticketPrices = ticketPricesSelected,
                )
                // Failures inside processNewPriceSpecification also land in the catch blocks
                // below, for example a price list with no full tariff option.
                processNewPriceSpecification(priceSpecification = priceSpecification)
            } catch (e: CancellationException) {
                // do nothing, new price calculation is already started
            } catch (e: Exception) {
                Timber.e(e)
                // Any other failure replaces the screen with the UNKNOWN_ERROR state.
                _state.value = State.Error()
            }
        }
    }
    /**
     * Maps each known price option to a Discount, each measured against the full tariff price per
     * adult.
     */
    private fun getDiscounts(fullTariffPrice: TicketPrice): List<Discount> {
        return ticketPrices.map { ticketPrice ->
            discountMapper.map(
                ticketPrice = ticketPrice,
                fullTariffPricePerAdult = fullTariffPrice.pricePerAdultInCents,
            )
        }
    }
    private fun getSelections() = Selections(
        numberOfAdults = ticketBasket.numberOfAdults,
        numberOfChildren = ticketBasket.numberOfChildren,
        selectedDiscountType = ticketBasket.discountType ?: throw DiscountTypeNullPointerException(),
        isReturnTicketSelected = ticketBasket.ticketType == TicketType.Return,
        isFirstClassSelected = ticketBasket.travelClassOfFirstProduct == TravelClass.FIRST_CLASS,
        isSupplementSelected = isSupplementSelected(),
    )
    /**
     * True only with both adults and children and more than one price option; for example 1 adult,
     * 2 children and prices for full tariff plus one discount give true.
     */
    private fun getShowNoDiscountsForRailrunnerWarning() =
        ticketBasket.numberOfChildren > 0 && ticketBasket.numberOfAdults > 0 && ticketPrices.size > 1
    /**
     * With no adults all three selectors hide; the supplement selector also needs a supplement
     * proposition.
     */
    private fun getUiVisibility() = UiVisibility(
        showNoDiscountsForRailrunnerWarning = getShowNoDiscountsForRailrunnerWarning(),
        showSupplementSelector = supplementProposition != null && ticketBasket.numberOfAdults > 0,
        showTicketTypeSelector = ticketBasket.numberOfAdults > 0,
        showClassSelector = ticketBasket.numberOfAdults > 0,
    )
    /**
     * Shows the loading flag, then fetches the railrunner proposition dated on the trip product
     * date; on a non-success result railrunner stays null.
     */
    private suspend fun initRailrunnerProduct() {
        (_state.value as? State.Success)?.let { state ->
            _state.value = state.copy(isLoadingPrice = true)
        }
        val result = getProposition(TicketProduct.RAIL_RUNNER.productId)
        if (result is Result.Success) {
            railrunner = SimpleProduct.fromProposition(
                proposition = result.data,
                travelDate = ticketBasket.requiredTripProductDate,
            )
        }
    }
    /**
     * Returns whether the supplement option (the first radio panel value) is selected
     *
     * @see Supplement
     */
    private fun isSupplementSelected() = supplement == RadioPanel.SelectedValue.FIRST
    /**
     * The supplement price is recomputed for the new type and the supplement products are rebuilt,
     * with a return leg for Return, before the price is recalculated.
     */
    private fun onTicketTypeChange(ticketType: TicketType) {
        ticketBasket.ticketType = ticketType
        setSupplementUiState()
        updateSupplementInTicketBasket()
        calculatePrice()
    }
    /**
     * A valid basket is stored before navigating and only its uuid is passed on; an invalid one
     * ends in the UNKNOWN_ERROR state.
     */
    private fun proceedWithCheckout() {
        if (ticketBasket.isValid()) {
            storeTicketBasketLocal()
            ticketAnalytics.trackTicketFlowEvent(TicketAnalytics.TicketFlowEvent.BeginCheckout, ticketBasket)
            _navigate.postValue(
                Navigate.PassengerDetails(
                    ticketBasketUuid = ticketBasket.uuid,
                ),
            )
        } else {
            _state.value = State.Error()
        }
    }
    /**
     * Price and discount are written to the basket first because the trip product update, the
     * talkback text and getSelections all read them from the basket.
     */
    private suspend fun processNewPriceSpecification(priceSpecification: TicketPriceSpecification) {
        ticketBasket.price = priceSpecification.price
        ticketBasket.discountType = priceSpecification.selectedDiscount
        val selectedTicketPrice = priceSpecification.getSelectedTicketPrice()
        updateTripProductInBasket(selectedTicketPrice)
        val selectedPromoCard = isSupplementSelected()
        // A specification without a selected discount throws here, which calculatePrice turns into
        // the UNKNOWN_ERROR state.
        val selectedDiscount = ticketBasket.discountType ?: throw DiscountTypeNullPointerException()
        val talkbackInfo = getTicketTalkbackText(
            ticketBasket = ticketBasket,
            isSupplementActivated = selectedPromoCard,
            discountType = selectedDiscount,
            propositionEticketCode = supplementProposition?.eticketCode,
        )
        ticketPrices = priceSpecification.prices
        // first throws when no option has the full tariff discount type; that price is the base
        // for both the railrunner price and every discount.
        val fullTariffPrice = ticketPrices.first { ticketPrice ->
            ticketPrice.discountType == TicketPrice.PriceOption.FullTariff.discountType
        }
        // Resetting the flag before tracking keeps AddToCart to one event per newly created
        // basket.
        if (trackAddToCardOnCalculatedPrice) {
            trackAddToCardOnCalculatedPrice = false
            trackAddToCart()
        }
        // railRunnerPrice is the full tariff price per child in cents, unscaled: 250 cents becomes
        // BigDecimal 250.
        _state.value = State.Success(
            isLoadingPrice = false,
            totalPrice = priceSpecification.price,
            railRunnerPrice = BigDecimal.valueOf(fullTariffPrice.pricePerChildInCents.toLong()),
            discounts = getDiscounts(fullTariffPrice),
            talkbackInfo = talkbackInfo,
            supplement = supplementUiState,
            selections = getSelections(),
            uiVisibility = getUiVisibility(),
        )
    }
    /**
     * Sets Loading, gets a basket, then starts the first price calculation; on failure it stops
     * before pricing.
     */
    private fun retrieveInitialData() {
        viewModelScope.launch {
            _state.value = State.Loading
            try {
                // A second run reloads the basket by uuid; the !! throws when none is found, which
                // ends in the TICKET_BASKET_INITIALIZATION_FAILED state.
                ticketBasket = if (this@BuyTicketBottomSheetViewModel::ticketBasket.isInitialized) {
                    getTicketBasket(ticketBasket.uuid)!!
                } else {
                    trackAddToCardOnCalculatedPrice = true
                    // The supplement proposition is fetched only here, on first creation, and kept
                    // for later runs.
                    supplementProposition = getSupplementByTrip(trip)
                    createInitialTicketBasket.fromTrip(
                        trip = trip,
                        supplement = supplementProposition,
                    )
                }
            } catch (e: CancellationException) {
                // do nothing, the loading of the initial data is cancelled.
            } catch (e: Exception) {
                _state.value = State.Error(ErrorCode.TICKET_BASKET_INITIALIZATION_FAILED)
                Timber.w(e, "Failed to retrieve initial data for trip %s", trip.ctxRecon)
                // Returning skips calculatePrice, so the error state stays until the state is
                // collected again.
                return@launch
            }
            // The supplement UI state is built only when the trip has a supplement proposition.
            if (supplementProposition != null) {
                setSupplementUiState()
            }
            calculatePrice()
        }
    }
    /**
     * Does nothing without a proposition; the price per person depends on the trip product date
     * and on whether the ticket type is Return.
     */
    private fun setSupplementUiState() {
        viewModelScope.launch {
            val proposition = supplementProposition ?: return@launch
            supplementUiState = Supplement(
                title = proposition.title,
                pricePerPerson = getSupplementPricePerPerson(
                    proposition = proposition,
                    travelDate = ticketBasket.requiredTripProductDate,
                    isReturnTicket = ticketType == TicketType.Return,
                ),
            )
        }
    }
    private fun trackAddToCart() {
        ticketAnalytics.trackTicketFlowEvent(TicketAnalytics.TicketFlowEvent.AddToCart, ticketBasket)
    }
    /**
     * No children removes the railrunner; otherwise it is added only when no product with its
     * eticket code is present, so repeated calls never add a duplicate.
     */
    private fun updateRailrunnerInTicketBasket(railrunner: SimpleProduct) {
        val railrunnerIsRemovedWhenNoChildrenArePresent = ticketBasket.numberOfChildren == 0
        if (railrunnerIsRemovedWhenNoChildrenArePresent) {
            ticketBasket.removeSimpleProduct(TicketProduct.RAIL_RUNNER.productId)
        } else {
            val railrunnerIsAddedWhenNoRailRunnerIsInTicketBasket = ticketBasket.simpleProducts.none { product ->
                product.eticketCode == TicketProduct.RAIL_RUNNER.productId
            }
            if (railrunnerIsAddedWhenNoRailRunnerIsInTicketBasket) {
                ticketBasket.addSimpleProduct(railrunner)
            }
        }
    }
    /**
     * Returns early with no adults, no supplement proposition or no planned departure time.
     */
    private fun updateSupplementInTicketBasket() {
        if (ticketBasket.numberOfAdults <= 0) return
        val proposition = supplementProposition ?: return
        val moment = trip.departurePlannedDateTime ?: return
        val supplement = supplement
        when (supplement) {
            RadioPanel.SelectedValue.FIRST -> {
                // Every existing product with the supplement's eticket code is removed before
                // re-adding, so switching ticket type leaves no stale legs.
                ticketBasket.removeSimpleProduct(proposition.eticketCode)
                ticketBasket.addSimpleProduct(
                    SimpleProduct.fromProposition(
                        proposition = proposition,
                        travelDate = moment.toLocalDate(),
                        fromStationUicCode = proposition.routes?.getOrNull(0)?.fromUic,
                        toStationUicCode = proposition.routes?.getOrNull(0)?.toUic,
                    ),
                )
                // The return leg swaps the first route's from and to UIC codes.
                if (ticketType == TicketType.Return) {
                    ticketBasket.addSimpleProduct(
                        SimpleProduct.fromProposition(
                            proposition = proposition,
                            travelDate = moment.toLocalDate(),
                            isReturnTicket = true,
                            fromStationUicCode = proposition.routes?.getOrNull(0)?.toUic,
                            toStationUicCode = proposition.routes?.getOrNull(0)?.fromUic,
                        ),
                    )
                }
            }
            // SECOND means the supplement is not selected, so its products are only removed.
            RadioPanel.SelectedValue.SECOND -> {
                ticketBasket.removeSimpleProduct(proposition.eticketCode)
            }
        }
    }
    /**
     * The basket is replaced by the instance the use case returns, so later reads see the updated
     * trip product.
     */
    private suspend fun updateTripProductInBasket(selectedPrice: TicketPrice) {
        ticketBasket = updateTicketBasket(
            ticketBasket,
            TicketBasketModification.UpdateTripProduct(selectedPrice),
        )
    }
    fun storeTicketBasketLocal() {
        storeTicketBasket.store(ticketBasket)
    }
    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.JOURNEY_BUYTICKET)
    }
    /**
     * Logs a failure to announce the new ticket price.
     */
    fun onAnnounceNewTicketPriceFailed(thr: Throwable) {
        Timber.w(thr)
    }
    /**
     * Selects the ticket price matching the provided [discountType] and recalculates the price,
     * reusing the known ticket prices when a successful state is present.
     */
    fun onDiscountSelected(discountType: String) {
        viewModelScope.launch {
            // Looks only in ticketPrices from the last price calculation.
            val selectedTicketPrice = ticketPrices.firstOrNull { ticketPrice ->
                ticketPrice.discountType == discountType
            }
            if (selectedTicketPrice == null) {
                _state.value = State.Error()
                return@launch
            }
            updateTripProductInBasket(selectedTicketPrice)

            ticketBasket.discountType = discountType

            // In Success the known price options are reused; otherwise a full calculation runs.
            if (_state.value is State.Success) {
                calculatePrice(useCurrentTicketPrices = true)
            } else {
                calculatePrice()
            }
        }
    }
    /**
     * The Success state offers 1..10 adults, but this setter passes any value to the basket
     * unchecked.
     */
    var numberOfAdults: Int = 1
        set(value) {
            field = value
            ticketBasket.updateAdults(numberOfAdults)
            updateSupplementInTicketBasket()
            calculatePrice()
        }
    /**
     * The field changes only once a railrunner product exists; if loading it fails the count stays
     * as it was, yet the price is still recalculated.
     */
    var numberOfChildren: Int = 0
        set(value) {
            viewModelScope.launch {
                if (railrunner == null && value > 0) {
                    initRailrunnerProduct()
                }
                railrunner?.let {
                    field = value
                    ticketBasket.updateChildren(numberOfChildren)
                    updateRailrunnerInTicketBasket(it)
                }
                calculatePrice()
            }
        }
    var travelClass: TravelClass = TravelClass.SECOND_CLASS
        set(value) {
            field = value
            ticketBasket.updateTravelClass(value)
            calculatePrice()
        }
    var ticketType: TicketType = TicketType.Single
        set(value) {
            field = value
            onTicketTypeChange(value)
        }
    /**
     * FIRST means the supplement is selected; SECOND means it is not.
     */
    var supplement = RadioPanel.SelectedValue.FIRST
        set(value) {
            field = value
            updateSupplementInTicketBasket()
            calculatePrice()
        }
    /**
     * Assigned only in retrieveInitialData and updateTripProductInBasket; reading it before
     * retrieveInitialData assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var ticketBasket: TicketBasket
        private set
    sealed interface Navigate {
        data class PassengerDetails(val ticketBasketUuid: String) : Navigate
    }
    sealed interface State {
        data object Loading : State
        data class Error(val code: ErrorCode = ErrorCode.UNKNOWN_ERROR) : State
        /**
         * The counter ranges default to 1..10 adults and 0..10 children.
         */
        data class Success(
            val isLoadingPrice: Boolean,
            val numberOfAdultsRange: IntRange = 1..10,
            val numberOfChildrenRange: IntRange = 0..10,
            val totalPrice: BigDecimal,
            val railRunnerPrice: BigDecimal,
            val discounts: List<Discount>,
            val talkbackInfo: GetTicketTalkbackText.TalkBackInfo,
            val supplement: Supplement?,
            val selections: Selections,
            val uiVisibility: UiVisibility,
        ) : State
    }
    enum class ErrorCode {
        TICKET_BASKET_INITIALIZATION_FAILED,
        UNKNOWN_ERROR,
    }
    data class Supplement(
        val title: String,
        val pricePerPerson: BigDecimal,
    )
    data class Selections(
        val numberOfAdults: Int,
        val numberOfChildren: Int,
        val selectedDiscountType: String,
        val isReturnTicketSelected: Boolean,
        val isFirstClassSelected: Boolean,
        val isSupplementSelected: Boolean,
    )
    data class UiVisibility(
        val showNoDiscountsForRailrunnerWarning: Boolean,
        val showSupplementSelector: Boolean,
        val showTicketTypeSelector: Boolean,
        val showClassSelector: Boolean,
    )
}
