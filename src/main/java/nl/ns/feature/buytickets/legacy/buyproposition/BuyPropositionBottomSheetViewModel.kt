/*
 * Drives a bottom sheet for buying one ticket proposition and exposes its screen state. Reading
 * `state` for the first time loads the proposition, either locally or by e-ticket code. It then
 * creates or reloads a ticket basket and publishes a `State.Content` built from both. User edits
 * such as traveller count, class, ticket type, dates and stations change the shared `ticketBasket`
 * in place and then call `refreshTicketBasket`, which reprices it in a coroutine and writes the
 * price back into the state. Because `ticketBasket` is lateinit, the setters that touch it only
 * work after that first load has finished. `buyTicket` validates and stores the basket, checks the
 * route, confirms the order and sends the next screen through a one-shot navigation event.
 */
package nl.ns.feature.buytickets.legacy.buyproposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.destinations.BuyTicketsDestinationLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.result.Result
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelectionResult
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.buytickets.legacy.domain.model.Station
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketFlowOrigin
import nl.ns.lib.buytickets.legacy.domain.model.TicketType
import nl.ns.lib.buytickets.legacy.domain.model.TravelClass
import nl.ns.lib.buytickets.legacy.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.DetermineMaxNumberOfPurchasableTickets
import nl.ns.lib.buytickets.legacy.domain.usecase.GetProposition
import nl.ns.lib.buytickets.legacy.domain.usecase.GetPropositionLocal
import nl.ns.lib.buytickets.legacy.domain.usecase.GetTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.StoreTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.buytickets.legacy.domain.usecase.UpdateTicketBasket
import nl.ns.lib.locations.UicCode
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.places.model.autocomplete.StationAutoCompleteLocation
import timber.log.Timber

/**
 * Constructor values stay fixed for the sheet's lifetime. When `supplementInformation` is
 * non-null, the proposition is fetched by its e-ticket code and its stations are applied.
 * `codeActivationsLeft` from `discountCode` is passed as the cap for the purchasable ticket count.
 */
internal class BuyPropositionBottomSheetViewModel(
    private val ticketDate: LocalDate,
    private val discountCode: BuyTicketsDestinationLegacy.DiscountCode?,
    private val ticketFlowOrigin: TicketFlowOrigin,
    private val analyticsTracker: AnalyticsTracker,
    private val getPropositionLocal: GetPropositionLocal,
    private val getProposition: GetProposition,
    private val createInitialTicketBasket: CreateInitialTicketBasket,
    private val supplementInformation: SupplementInformation?,
    private val storeTicketBasket: StoreTicketBasket,
    private val getTicketBasket: GetTicketBasket,
    private val determineMaxNumberOfPurchasableTickets: DetermineMaxNumberOfPurchasableTickets,
    private val updateTicketBasket: UpdateTicketBasket,
    private val getStationByUicCode: GetStationByUicCode,
    private val confirmTripOrderSelection: ConfirmTripOrderSelection
) : ViewModel() {

    /**
     * Null until the load coroutine assigns it; most handlers return early while it is null.
     */
    private var proposition: Proposition? = null
    /**
     * Assigned in `loadProposition` and replaced by the basket returned from each repricing or
     * return-variant update. Reading it before the first assignment throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var ticketBasket: TicketBasket
        private set
    /**
     * Set when a new basket is created and cleared by the first refresh that completes and is
     * still current.
     */
    private var basketCreationPending: Boolean = false
    /**
     * Incremented by each refresh, which keeps its own copy. A refresh whose copy no longer
     * matches discards its result. For example, if refresh 3 finishes after refresh 4 has started,
     * 3 != 4, so refresh 3 is ignored.
     */
    private var refreshGeneration: Int = 0

    /**
     * -1 means never set. The first assignment, made by `loadProposition`, skips the refresh
     * because that method reprices at its end anyway.
     */
    var numberOfTravellers: Int = -1
        set(value) {
            val wasNotAlreadySet = field == -1
            field = value

            val proposition = proposition
            // Railrunner propositions count travellers as children, all others as adults. With no
            // proposition, the adult update receives null details.
            if (proposition?.isRailrunner() == true) {
                ticketBasket.updateChildren(
                    value,
                    proposition.travellerDetails,
                    proposition.travellerLabel,
                    proposition.restrictedTargetGroupCheck
                )
            } else {
                ticketBasket.updateAdults(
                    value,
                    proposition?.travellerDetails,
                    proposition?.travellerLabel,
                    proposition?.restrictedTargetGroupCheck
                )
            }
            // Runs before the early return so the limit hint also follows the first assignment,
            // but only if the state is already Content.
            updateTravellerLimitError(value)

            if (wasNotAlreadySet) {
                return
            }
            // Later changes reprice the basket with the new traveller count.
            refreshTicketBasket()
        }

    /**
     * Shows the proposition's hint only when the selection equals the maximum purchasable count.
     * With a maximum of 3, selecting 3 shows the hint formatted with 3, and selecting 2 clears it.
     * On a first load the state is still Loading here, so the function returns without change.
     */
    private fun updateTravellerLimitError(selectedNumberOfTravellers: Int) {
        val previousState = stateFlow.value as? State.Content ?: return
        val proposition = proposition ?: return
        val maxNumberOfTickets = determineMaxNumberOfPurchasableTickets(
            maxNumberOfTickets = discountCode?.codeActivationsLeft,
            proposition = proposition
        )
        // A `when` branch on a non-constant value compares it for equality with the subject.
        val maxNumberOfTravellersInfoText = when (selectedNumberOfTravellers) {
            maxNumberOfTickets -> proposition
                .maxNrOfTravellersInfoText
                ?.format(maxNumberOfTickets)

            else -> null
        }

        stateFlow.value = previousState.copy(
            maxNumberOfTravellersInfoText = maxNumberOfTravellersInfoText
        )
    }

    /**
     * Each change updates the basket's class and reprices it.
     */
    var travelClass: TravelClass = TravelClass.SECOND_CLASS
        set(value) {
            field = value
            ticketBasket.updateTravelClass(value)
            refreshTicketBasket()
        }

    /**
     * Each change is applied in a coroutine, because updating a return variant suspends.
     */
    var ticketType: TicketType = TicketType.Single
        set(value) {
            field = value
            onTicketTypeChanged(value)
        }

    private val stateFlow = MutableStateFlow<State>(State.Loading)
    /**
     * The lazy delegate makes the first read of `state` start the load exactly once. Later reads
     * return the same LiveData.
     */
    private val lazyState = lazy {
        loadProposition()
        stateFlow.asLiveData()
    }
    val state: LiveData<State>
        get() = lazyState.value

    /**
     * The refresh starts only after `applyTicketType` has finished changing the basket, so the
     * price reflects the new ticket type.
     */
    private fun onTicketTypeChanged(ticketType: TicketType) {
        viewModelScope.launch {
            applyTicketType(ticketType = ticketType)
            refreshTicketBasket()
        }
    }

    /**
     * Sets one end of the route from a search result. A station equal to the other end only sets a
     * duplicate error, leaving both basket and stations unchanged. Any search type other than
     * origin or destination throws `IllegalStateException` through `error`.
     */
    private fun applyStationSelection(
        searchType: SearchType,
        station: Station,
        previousState: State.Content
    ) {
        val proposition = proposition ?: return
        when (searchType) {
            SearchType.TRIP_ORIGIN -> {
                if (station == previousState.routeSelection.to) {
                    stateFlow.value = previousState.withRouteErrorMessage(
                        ResString.ResId(R.string.tickets_checkout_select_station_duplicate_stations_error_message)
                    )
                    return
                }
                // Clearing the error here removes an earlier duplicate or country message once a
                // valid station is picked.
                val routeSelection = previousState.routeSelection.copy(from = station, errorMessage = null)
                updateRouteBasket(
                    propositionTravelCode = proposition.eticketCode,
                    routeSelection = routeSelection
                )
                stateFlow.value = previousState.copy(
                    routeSelection = routeSelection
                )
            }

            SearchType.TRIP_DESTINATION -> {
                if (station == previousState.routeSelection.from) {
                    stateFlow.value = previousState.withRouteErrorMessage(
                        ResString.ResId(R.string.tickets_checkout_select_station_duplicate_stations_error_message)
                    )
                    return
                }
                val routeSelection = previousState.routeSelection.copy(to = station, errorMessage = null)
                updateRouteBasket(
                    propositionTravelCode = proposition.eticketCode,
                    routeSelection = routeSelection
                )
                stateFlow.value = previousState.copy(
                    routeSelection = routeSelection
                )
            }

            else -> error("Unexpected search type: $searchType")
        }
    }

    /**
     * Keeps the chosen stations and only replaces the route's error text.
     */
    private fun State.Content.withRouteErrorMessage(errorMessage: ResString): State.Content = copy(
        routeSelection = routeSelection.copy(errorMessage = errorMessage)
    )

    /**
     * Moves the outbound date and pulls a selected return date forward when it would otherwise
     * fall before it. For example, with the return on day 10, moving outbound to day 12 sets the
     * return to day 12, while moving outbound to day 8 leaves it on day 10. Without a return date,
     * the fallback to `travelDate` makes the comparison false.
     */
    private fun updateTravelDate2(travelDate: LocalDate, previousState: State.Content) {
        ticketBasket.updateTravelDate(travelDate)
        // The `compareAndSet` loop retries until no other write to the flow happened between
        // reading `previous` and storing the new state.
        do {
            val previous = stateFlow.value
            val currentReturnTravelDate = previousState.returnOption?.travelDateSelection?.selectedDate ?: travelDate
            val hasReturnTravelDateChanged = travelDate > currentReturnTravelDate
            val newState = if (previousState.returnOption?.travelDateSelection != null && hasReturnTravelDateChanged) {
                ticketBasket.updateReturnTravelDate(travelDate)
                previousState.withReturnTravelDate(travelDate = travelDate)
            } else {
                previousState
            }
            val newContent = newState.copy(
                travelDateSelection = previousState.travelDateSelection.copy(
                    selectedDate = travelDate,
                    errorMessage = null
                )
            )
        } while (!stateFlow.compareAndSet(previous, newContent))
        refreshTicketBasket()
    }

    /**
     * Leaves the state unchanged when there is no return option or no return date selection,
     * because of the null-safe copies.
     */
    private fun State.Content.withReturnTravelDate(travelDate: LocalDate) = copy(
        returnOption = returnOption?.copy(
            travelDateSelection = returnOption.travelDateSelection?.copy(
                selectedDate = travelDate,
                errorMessage = null
            )
        )
    )

    /**
     * Missing stations are passed as null codes, so the basket route can be partly empty. The
     * basket is then repriced.
     */
    private fun updateRouteBasket(
        propositionTravelCode: String,
        routeSelection: RouteSelection
    ) {
        ticketBasket.updateSimpleProductRoute(
            travelCode = propositionTravelCode,
            fromUicCode = routeSelection.from?.uicCode?.toString(),
            toUicCode = routeSelection.to?.uicCode?.toString()
        )
        refreshTicketBasket()
    }

    /**
     * Shows Loading, then fills `proposition` and `ticketBasket`, builds the content state and
     * finally reprices.
     */
    private fun loadProposition() {
        stateFlow.value = State.Loading
        viewModelScope.launch {
            // Without supplement information, the locally stored proposition is used. Otherwise it
            // is fetched by e-ticket code.
            if (supplementInformation == null) {
                proposition = getPropositionLocal()
            } else {
                val getPropositionResult = getProposition(supplementInformation.eticketCode)
                if (getPropositionResult is Result.Success) {
                    proposition = getPropositionResult.data
                }
                // On an error the state becomes Error. A first load then stops at the null check
                // below, because `proposition` is still null.
                if (getPropositionResult is Result.Error) {
                    stateFlow.value = State.Error
                }
            }

            val proposition = proposition ?: return@launch
            // On a repeated load, the existing basket is re-read by its uuid. The `!!` throws if
            // the lookup returns null.
            if (::ticketBasket.isInitialized) {
                ticketBasket = getTicketBasket(ticketBasket.uuid)!!
            } else {
                basketCreationPending = true
                // The basket never starts before the proposition's first valid date. A requested
                // date earlier than `validFrom` becomes `validFrom`.
                val travelDate = maxOf(ticketDate, proposition.travelDateRules.validFrom)
                ticketBasket = createInitialTicketBasket.fromProposition(
                    proposition,
                    travelDate,
                    ticketFlowOrigin,
                    discountCode?.code
                )
            }

            // Goes through the setter, which applies the minimum to the basket without repricing
            // on the first assignment.
            numberOfTravellers = proposition.minNrOfTravellers
            supplementInformation?.let { supplementInformation ->
                ticketBasket.updateSimpleProductRoute(
                    travelCode = proposition.eticketCode,
                    fromUicCode = supplementInformation.fromUicCode,
                    toUicCode = supplementInformation.toUicCode
                )
            }

            val requiresTravelClass = proposition.requiresTravelClass
            val maxActivations = discountCode?.codeActivationsLeft
            val maxNumberOfTicketsPurchasable = determineMaxNumberOfPurchasableTickets(maxActivations, proposition)
            // Allowed traveller counts run from the proposition's minimum to the computed maximum.
            // The range is empty when the maximum is below the minimum.
            val numberOfTravellersRange = proposition.minNrOfTravellers..maxNumberOfTicketsPurchasable
            do {
                val previous = stateFlow.value
                // On a reload, only the price is replaced. The first load builds the whole content
                // from the basket's first simple product, and `first()` throws if the basket has
                // none.
                val newState = if (previous is State.Content) {
                    previous.copy(
                        totalPrice = ticketBasket.price ?: BigDecimal.ZERO
                    )
                } else {
                    val simpleProduct = ticketBasket.simpleProducts.first()
                    State.Content(
                        totalPrice = ticketBasket.price ?: BigDecimal.ZERO,
                        travelDateSelection = TravelDateSelection(
                            selectedDate = simpleProduct.travelDate,
                            selectableFrom = proposition.travelDateRules.validFrom,
                            selectableTo = proposition.travelDateRules.validTill
                        ),
                        iconUrl = proposition.iconUrl,
                        requiresTravelClass = requiresTravelClass,
                        returnOption = proposition.toState(),
                        numberOfTravellersRange = numberOfTravellersRange,
                        travelClassInfoText = proposition.travelClassInfoText,
                        routeSelection = RouteSelection(
                            isRequired = proposition.requiresFromToStation,
                            isRouteSelectionAllowed = proposition.routes.isNullOrEmpty(),
                            from = lookupStation(simpleProduct.fromStationUicCode),
                            to = lookupStation(simpleProduct.toStationUicCode)
                        ),
                        discountCode = discountCode?.let { DiscountCode(it.code, it.description) }
                    )
                }
            } while (!stateFlow.compareAndSet(previous, newState))
            // Reprices once all basket changes from the load are in place.
            refreshTicketBasket()
        }
    }

    /**
     * A return option always starts unselected and without a date. Propositions with a return
     * variant get the plain return label, the others the different-day label.
     */
    private fun Proposition.toState(): ReturnOption? {
        return returnOption?.let { info ->
            ReturnOption(
                isReturnSelected = false,
                travelDateSelection = null,
                ticketTypeDescription = null,
                returnOptionButtonText = when (info.hasReturnVariant) {
                    true -> ResString.ResId(R.string.tickets_global_ticket_return)
                    else -> ResString.ResId(R.string.tickets_global_ticket_return_different_day)
                }
            )
        }
    }

    /**
     * Each call starts its own coroutine that reprices the basket. When several run in quick
     * succession, only the most recently started one applies its basket and price.
     */
    private fun refreshTicketBasket() {
        // The generation is taken before launching, so a refresh started later always holds a
        // higher number.
        val generation = ++refreshGeneration
        viewModelScope.launch {
            try {
                val updatedBasket = updateTicketBasket(
                    ticketBasket = ticketBasket,
                    modification = arrayOf(TicketBasketModification.FetchPriceTicketShopOrder)
                )
                // A stale result is dropped here, before it can overwrite a newer basket or price.
                if (generation != refreshGeneration) return@launch
                ticketBasket = updatedBasket
                if (basketCreationPending) {
                    basketCreationPending = false
                }
                // Writes only the price into Content states. Loading and Error are stored back
                // unchanged.
                do {
                    val previous = stateFlow.value
                    val newState = (previous as? State.Content)?.copy(
                        totalPrice = ticketBasket.price ?: BigDecimal.ZERO
                    ) ?: previous
                } while (!stateFlow.compareAndSet(previous, newState))
            } catch (e: Exception) {
                // Any exception from repricing is logged rather than rethrown.
                Timber.w(e)
                // Failures of stale refreshes are ignored. A current failure hides the price and
                // disables the buy button until a later successful refresh or a new load.
                if (generation != refreshGeneration) return@launch
                val previousState = stateFlow.value
                if (previousState is State.Content) {
                    stateFlow.value = previousState.copy(
                        isBuyButtonEnabled = false,
                        showPrice = false
                    )
                }
            }
        }
    }

    /**
     * Updates the return option in the state first. For propositions with a return variant, the
     * use case switches the basket's variant and the return date selection is left alone.
     * Otherwise a separate return product is added or removed, and the return date selection
     * follows.
     */
    private suspend fun applyTicketType(ticketType: TicketType) {
        val proposition = proposition ?: return
        val previousState = stateFlow.value as? State.Content ?: return
        val returnSelected = ticketType == TicketType.Return
        updateReturnOptionSelection(previousState, returnSelected)
        if (proposition.returnOption?.hasReturnVariant == true) {
            ticketBasket = updateTicketBasket(
                ticketBasket = ticketBasket,
                modification = arrayOf(TicketBasketModification.UpdateReturnVariant(proposition, returnSelected))
            )
            return
        }

        if (returnSelected) {
            addSimpleProductFromProposition(proposition)
        } else {
            ticketBasket.removeReturnTicket(proposition.eticketCode)
        }
        updateReturnSelection(returnSelected)
    }

    /**
     * A newly selected return starts with the same date selection as the outbound trip, and
     * deselecting clears it.
     */
    private fun updateReturnSelection(returnSelected: Boolean) {
        val previousState = stateFlow.value as? State.Content ?: return
        val previousReturnOption = previousState.returnOption
        stateFlow.value = previousState.copy(
            returnOption = previousReturnOption?.copy(
                travelDateSelection = if (returnSelected) previousState.travelDateSelection else null
            )
        )
    }

    /**
     * Builds a single-journey product for the return leg, dated on the currently selected outbound
     * date.
     */
    private fun addSimpleProductFromProposition(proposition: Proposition) {
        val previousState = stateFlow.value as? State.Content ?: return
        val travelDate = previousState.travelDateSelection.selectedDate
        // Swaps the stations for the return leg. A missing station gives no code.
        val from = previousState.routeSelection.to?.uicCode?.toString()
        val to = previousState.routeSelection.from?.uicCode?.toString()
        val addedProduct = SimpleProduct.fromProposition(
            proposition = proposition,
            travelDate = travelDate,
            singleJourney = true,
            fromUicCode = from,
            toUicCode = to,
            discountCode = discountCode?.code
        )
        ticketBasket.addSimpleProduct(addedProduct)
    }

    /**
     * The extra ticket type description appears only for a selected return that has no return
     * variant.
     */
    private fun updateReturnOptionSelection(
        previousState: State.Content,
        returnSelected: Boolean
    ) {
        val returnVariant = proposition?.returnOption?.hasReturnVariant ?: false
        val previousReturnOption = previousState.returnOption
        val newReturnOption = previousReturnOption?.copy(
            isReturnSelected = returnSelected,
            ticketTypeDescription = if (returnSelected && !returnVariant) {
                ResString.ResId(R.string.tickets_checkout_options_section_ticket_type_description)
            } else {
                null
            }
        )
        stateFlow.value = previousState.copy(returnOption = newReturnOption)
    }

    /**
     * Loading is the initial state, Error follows a failed remote proposition fetch, and Content
     * is used for everything else.
     */
    sealed interface State {

        /**
         * The three leading flags drive the confirm button's spinner, the buy button and price
         * visibility. `totalPrice` falls back to zero when the basket has no price.
         */
        @ConsistentCopyVisibility
        data class Content internal constructor(
            val isConfirmButtonLoading: Boolean = false,
            val isBuyButtonEnabled: Boolean = true,
            val showPrice: Boolean = true,
            val totalPrice: BigDecimal,
            val travelDateSelection: TravelDateSelection,
            val iconUrl: String,
            val requiresTravelClass: Boolean,
            val returnOption: ReturnOption?,
            val numberOfTravellersRange: IntRange,
            val maxNumberOfTravellersInfoText: String? = null,
            val travelClassInfoText: String? = null,
            val routeSelection: RouteSelection,
            val discountCode: DiscountCode?
        ) : State

        data object Loading : State

        data object Error : State
    }

    /**
     * `travelDateSelection` stays null unless a separate return product was added.
     */
    data class ReturnOption internal constructor(
        val isReturnSelected: Boolean,
        val travelDateSelection: TravelDateSelection?,
        val ticketTypeDescription: ResString?,
        val returnOptionButtonText: ResString
    )

    /**
     * The selectable bounds come from the proposition's travel date rules. `errorMessage` holds a
     * rejected date's message while the previous date stays selected.
     */
    data class TravelDateSelection internal constructor(
        val selectedDate: LocalDate,
        val selectableFrom: LocalDate,
        val selectableTo: LocalDate,
        val errorMessage: ResString? = null
    )

    /**
     * One-shot navigation requests emitted through `navigate`.
     */
    sealed interface Navigate {
        data class SearchStation(val searchType: SearchType) : Navigate
        data class NavigateToPersonalInfoScreen(
            val screen: PersonalInfoScreen,
            val buyingFlow: String
        ) : Navigate

        data class NavigateToPersonalInfoScreenAsResult(
            val screen: PersonalInfoScreen
        ) : Navigate
    }

    /**
     * `isRouteSelectionAllowed` is false when the proposition has fixed routes. `isRequired` makes
     * `buyTicket` insist on both stations.
     */
    data class RouteSelection internal constructor(
        val isRequired: Boolean = false,
        val isRouteSelectionAllowed: Boolean = true,
        val from: Station? = null,
        val to: Station? = null,
        val errorMessage: ResString? = null
    ) {
        /**
         * Swaps the two stations but keeps any current error message.
         */
        fun reverseStations(): RouteSelection = copy(
            from = to,
            to = from
        )
    }

    /**
     * The station codes are passed to the basket as plain strings, unparsed.
     */
    internal data class SupplementInformation(
        val eticketCode: String,
        val fromUicCode: String?,
        val toUicCode: String?
    )

    /**
     * Each navigation request is delivered once as a single live event.
     */
    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate>
        get() = navigateEvent

    /**
     * Station search opens only once the content state is shown.
     */
    fun onDepartureStationClicked() {
        val previousState = stateFlow.value as? State.Content ?: return
        navigateEvent.value = Navigate.SearchStation(SearchType.TRIP_ORIGIN)
    }

    fun onArrivalStationClicked() {
        val previousState = stateFlow.value as? State.Content ?: return
        navigateEvent.value = Navigate.SearchStation(SearchType.TRIP_DESTINATION)
    }

    /**
     * The basket gets the swapped route before the state does. The error is cleared only in the
     * state copy.
     */
    fun onReverseStationsClicked() {
        val previousState = stateFlow.value as? State.Content ?: return
        val proposition = proposition ?: return
        updateRouteBasket(
            propositionTravelCode = proposition.eticketCode,
            routeSelection = previousState.routeSelection.reverseStations()
        )
        stateFlow.value = previousState.copy(
            routeSelection = previousState.routeSelection.reverseStations().copy(errorMessage = null)
        )
    }

    /**
     * Dates listed as exceptions in the proposition's rules get an error; the range bounds are not
     * checked here.
     */
    fun onTravelDateChanged(date: LocalDate) {
        val previousState = stateFlow.value as? State.Content ?: return
        val proposition = proposition ?: return
        val isInException = proposition.travelDateRules.exceptionDates.any { date == it }
        if (isInException) {
            showInvalidDateError(date, previousState)
            return
        }
        updateTravelDate2(date, previousState)
    }

    /**
     * The message names the rejected date using the formatter defined in the companion object.
     */
    private fun showInvalidDateError(travelDate: LocalDate, previousState: State.Content) {
        val errorString = ResString.ResIdWithParams(
            resId = R.string.tickets_checkout_selected_date_not_valid_error_message,
            args = arrayOf(
                travelDate.format(datePickerErrorMessageDateFormatter)
            )
        )
        do {
            val previous = stateFlow.value
            val newState = previousState.copy(
                travelDateSelection = previousState.travelDateSelection.copy(errorMessage = errorString)
            )
        } while (!stateFlow.compareAndSet(previous, newState))
    }

    /**
     * `requireNotNull` throws `IllegalArgumentException` when there is no return option or no
     * return date selection. In practice that means a separate return must already be selected.
     */
    fun onReturnTravelDateChanged(returnTravelDate: LocalDate) {
        val previousState = stateFlow.value as? State.Content ?: return
        val proposition = proposition ?: return
        val returnOption = requireNotNull(previousState.returnOption)
        val returnTravelDateSelection = requireNotNull(returnOption.travelDateSelection)

        val isInException = proposition.travelDateRules.exceptionDates.any {
            returnTravelDate == it
        }
        if (isInException.not()) {
            ticketBasket.updateReturnTravelDate(returnTravelDate)
            // A return date before the outbound date moves the outbound date as well. For example,
            // with outbound on day 12, picking a return on day 9 sets both to day 9.
            val startDayHasChanged = previousState.travelDateSelection.selectedDate > returnTravelDate
            if (startDayHasChanged) {
                ticketBasket.updateTravelDate(returnTravelDate)
            }
            do {
                val previous = stateFlow.value
                val newTravelDateSelection = returnTravelDateSelection.copy(
                    selectedDate = returnTravelDate,
                    errorMessage = null
                )
                val newReturnOption = returnOption.copy(
                    travelDateSelection = newTravelDateSelection
                )
                val newState = previousState.copy(
                    travelDateSelection = if (startDayHasChanged) {
                        newTravelDateSelection
                    } else {
                        previousState.travelDateSelection
                    },
                    returnOption = newReturnOption
                )
            } while (stateFlow.compareAndSet(previous, newState).not())
            refreshTicketBasket()
        } else {
            // An exception date leaves both dates unchanged and only shows the error on the return
            // date picker.
            val errorString = ResString.ResIdWithParams(
                resId = R.string.tickets_checkout_selected_date_not_valid_error_message,
                args = arrayOf(
                    returnTravelDate.format(datePickerErrorMessageDateFormatter)
                )
            )
            do {
                val previous = stateFlow.value
                val newReturnOption = returnOption.copy(
                    travelDateSelection = returnTravelDateSelection.copy(errorMessage = errorString)
                )
                val newState = previousState.copy(
                    returnOption = newReturnOption
                )
            } while (!stateFlow.compareAndSet(previous, newState))
        }
    }

    /**
     * Results without a search type, or that are not stations, are ignored. Stations whose country
     * is not "NL" only produce an error.
     */
    fun onStationSearchResult(result: NavigationResult.Search) {
        val previousState = stateFlow.value as? State.Content ?: return
        val searchType = result.searchType ?: return
        val location = result.location as? StationAutoCompleteLocation ?: return
        if (location.station.country != "NL") {
            stateFlow.value = previousState.withRouteErrorMessage(
                ResString.ResId(R.string.tickets_checkout_select_station_pick_a_dutch_station_error_message)
            )
            return
        }
        // Stations are shown by their long name.
        val selectedStation = Station(location.station.uicCode, location.station.names.long)

        applyStationSelection(
            searchType = searchType,
            station = selectedStation,
            previousState = previousState
        )
    }

    /**
     * Returns null when the code does not parse or no station matches it.
     */
    private suspend fun lookupStation(uicCodeValue: String): Station? {
        val uicCode = UicCode.toUicCodeOrNull(uicCodeValue) ?: return null
        return getStationByUicCode.invoke(uicCode)
            ?.let { station -> Station(uicCode = station.uicCode, name = station.names.long) }
    }

    fun trackScreen() {
        // Planner and ticket shop origins report the same screen name.
        val screenName = when (ticketFlowOrigin) {
            TicketFlowOrigin.PLANNER -> Avo.ScreenName.TICKETSHOP_BUYTICKET
            TicketFlowOrigin.TICKET_SHOP -> Avo.ScreenName.TICKETSHOP_BUYTICKET
            TicketFlowOrigin.CO_TRAVEL_DISCOUNT -> Avo.ScreenName.COTRAVELDISCOUNT_BUYTICKET
        }
        analyticsTracker.trackScreen(screenName)
    }

    /**
     * Checks run in order: basket validity, storing the basket, route completeness, then remote
     * confirmation. An invalid basket hides the price and disables buying.
     */
    fun buyTicket() {
        val isValid = ticketBasket.isValid()
        if (isValid.not()) {
            val previousState = stateFlow.value as? State.Content ?: return
            stateFlow.value = previousState.copy(
                isBuyButtonEnabled = false,
                showPrice = false
            )
            return
        }
        // The basket is stored before the route check, so it is stored even when a station is
        // still missing.
        storeTicketBasket.store(ticketBasket)

        val previousState = stateFlow.value as? State.Content ?: return
        // True when a required route is still missing a station.
        val isRouteIncomplete = previousState.routeSelection.isRequired
                && (previousState.routeSelection.from == null || previousState.routeSelection.to == null)
        if (isRouteIncomplete) {
            stateFlow.value = previousState.withRouteErrorMessage(
                ResString.ResId(R.string.tickets_checkout_select_station_incomplete_stations_selection_error_message)
            )
            return
        }

        // The state is re-read because the route check may have returned early, and this copy is
        // the base for the loading flags and later restores.
        val previousState1 = stateFlow.value as? State.Content ?: return
        stateFlow.value = previousState1.copy(
            isConfirmButtonLoading = true,
            isBuyButtonEnabled = false
        )
        // Confirms by basket uuid. Success with personal info, or failure, restores the buttons
        // from `previousState1`.
        viewModelScope.launch {
            confirmTripOrderSelection.invoke(ticketBasket.uuid)
                .onSuccess {
                    when (it) {
                        is ConfirmTripOrderSelectionResult.PersonalInfo -> {
                            stateFlow.value = previousState1.copy(
                                isConfirmButtonLoading = false,
                                isBuyButtonEnabled = true
                            )
                            // Ticket-shop flows navigate expecting a result. Other origins pass
                            // the analytics buying-flow string, and the inner `when` lists every
                            // origin so it stays exhaustive.
                            if (ticketFlowOrigin == TicketFlowOrigin.TICKET_SHOP) {
                                navigateEvent.value = Navigate.NavigateToPersonalInfoScreenAsResult(it.screen)
                            } else {
                                navigateEvent.value = Navigate.NavigateToPersonalInfoScreen(
                                    it.screen,
                                    buyingFlow = when (ticketFlowOrigin) {
                                        TicketFlowOrigin.TICKET_SHOP -> Avo.BuyingFlow.KAARTVERKOOP
                                        TicketFlowOrigin.PLANNER -> Avo.BuyingFlow.REISPLANNER
                                        TicketFlowOrigin.CO_TRAVEL_DISCOUNT -> Avo.BuyingFlow.SAMENREISKORTING
                                    }.underlying
                                )
                            }
                        }
                    }
                }
                .onFailure {
                    // On failure, the buttons are restored so the user can try again.
                    stateFlow.value = previousState1.copy(
                        isConfirmButtonLoading = false,
                        isBuyButtonEnabled = true
                    )
                }
        }
    }

    /**
     * Only the code and description of the navigation discount code are kept for display.
     */
    internal data class DiscountCode(val code: String, val description: String)

    private companion object {

        /**
         * Formats the day of the month without padding, followed by the full month name, in the
         * default locale.
         */
        val datePickerErrorMessageDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

    }
}
