/*
 * Backs a bottom sheet for buying one ticket proposition, holding a TicketBasket that every user
 * choice edits before the price is fetched again. The first read of state starts
 * retrieveInitialData, which loads the proposition (locally or by eticket code), creates or
 * reloads the basket and publishes State.Success. Setters and on… handlers change the basket and
 * the Success copy in _state, then call calculatePrice, which cancels any running price job so
 * only the newest request writes ticketBasket and totalPrice. Most handlers do nothing until state
 * is Success and a proposition is loaded. buyTicket stores the basket and emits a one-shot
 * navigation to passenger details.
 */
package nl.ns.android.mobiletickets.buyproposition

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.android.activity.search.contracts.SearchStationContract
import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.ResString.ResIdWithParams
import nl.ns.framework.localization.content.R
import nl.ns.framework.result.Result
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.model.SimpleProduct
import nl.ns.lib.ticket.domain.model.Station
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.ticket.domain.model.TicketFlowOrigin
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.model.TravelClass
import nl.ns.lib.ticket.domain.usecase.CreateInitialTicketBasket
import nl.ns.lib.ticket.domain.usecase.DetermineMaxNumberOfPurchasableTickets
import nl.ns.lib.ticket.domain.usecase.GetProposition
import nl.ns.lib.ticket.domain.usecase.GetPropositionLocal
import nl.ns.lib.ticket.domain.usecase.GetTicketBasket
import nl.ns.lib.ticket.domain.usecase.StoreTicketBasket
import nl.ns.lib.buytickets.legacy.domain.usecase.TicketBasketModification
import nl.ns.lib.ticket.domain.usecase.UpdateTicketBasket
import timber.log.Timber

/**
 * When supplementInformation is non-null, the proposition is fetched by its eticket code and its
 * from/to stations are written into the basket; when null, the locally held proposition is used.
 */
class BuyPropositionBottomSheetViewModel(
    private val ticketDate: LocalDate,
    private val discountCode: nl.ns.component.navigation.destinations.DiscountCode?,
    private val ticketFlowOrigin: TicketFlowOrigin,
    private val ticketAnalytics: TicketAnalytics,
    private val getPropositionLocal: GetPropositionLocal,
    private val getProposition: GetProposition,
    private val createInitialTicketBasket: CreateInitialTicketBasket,
    private val supplementInformation: SupplementInformation?,
    private val storeTicketBasket: StoreTicketBasket,
    private val getTicketBasket: GetTicketBasket,
    private val determineMaxNumberOfPurchasableTickets: DetermineMaxNumberOfPurchasableTickets,
    private val updateTicketBasket: UpdateTicketBasket,
) : ViewModel() {

    /**
     * Set only by retrieveInitialData; stays null until loading succeeds, and most handlers return
     * early while it is null.
     */
    private var proposition: Proposition? = null
    /**
     * True only after a fresh basket is created, so the AddToCart event fires once, after the
     * first successful price fetch.
     */
    private var trackAddToCardOnCalculatedPrice: Boolean = false
    /**
     * Handle of the latest price fetch, kept so the next calculatePrice can cancel it.
     */
    private var priceJob: Job? = null
    /**
     * Assigned in retrieveInitialData before any setter or handler touches it; reading it earlier
     * throws because it is lateinit.
     */
    lateinit var ticketBasket: TicketBasket
        private set
    /**
     * -1 marks that no value has been set yet; retrieveInitialData's first assignment of
     * minNrOfTravellers is treated as initialization.
     */
    var numberOfTravellers: Int = -1
        set(value) {
            // Must be read before field is overwritten, otherwise the first assignment could not
            // be told apart from later ones.
            val isInitialization = field == -1
            field = value

            val proposition = proposition
            // For a railrunner proposition the count is stored as children; otherwise it is stored
            // as adults, with nullable traveller details when no proposition is loaded.
            if (proposition != null && proposition.isRailrunner) {
                ticketBasket.updateChildren(
                    numberOfChildren = value,
                    travellerDetails = proposition.travellerDetails,
                    travellerLabel = proposition.travellerLabel,
                    restrictedTargetGroupCheck = proposition.restrictedTargetGroupCheck,
                )
            } else {
                ticketBasket.updateAdults(
                    numberOfAdults = value,
                    travellerDetails = proposition?.travellerDetails,
                    travellerLabel = proposition?.travellerLabel,
                    restrictedTargetGroupCheck = proposition?.restrictedTargetGroupCheck,
                )
            }
            // During initialization state is still Loading, so this returns early and no
            // max-travellers text is set.
            updateMaxNumberOfTravellersInfo(value)

            // The first assignment skips pricing because retrieveInitialData calls calculatePrice
            // itself once Success is built.
            if (!isInitialization) {
                calculatePrice()
            }
        }
    /**
     * Each assignment writes the class into the basket and reprices. Setting it before the basket
     * exists throws.
     */
    var travelClass = TravelClass.SECOND_CLASS
        set(value) {
            field = value
            ticketBasket.updateTravelClass(value)
            calculatePrice()
        }
    /**
     * The setter only starts onTicketTypeChange. The basket and state are updated asynchronously
     * in viewModelScope.
     */
    var ticketType: TicketType = TicketType.Single
        set(value) {
            field = value
            onTicketTypeChange(value)
        }
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    /**
     * Lazy, so loading starts on the first read rather than at construction, and only once per
     * ViewModel instance.
     */
    val state by lazy {
        retrieveInitialData()
        _state.asLiveData()
    }
    /**
     * SingleLiveEvent, so each navigation request is delivered once and not replayed to a
     * re-subscribing observer.
     */
    private val _navigate = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = _navigate

    /**
     * The return product reuses the outbound date and swaps the stations: the current "to" becomes
     * its origin and "from" its destination. It does nothing unless state is Success.
     */
    private fun addReturnProductToBasket(proposition: Proposition) {
        val state = _state.value as? State.Success ?: return
        ticketBasket.addSimpleProduct(
            SimpleProduct.fromProposition(
                proposition = proposition,
                travelDate = state.travelDateSelection.selectedDate,
                isReturnTicket = true,
                fromStationUicCode = state.routeSelection.to?.uicCode?.toString(),
                toStationUicCode = state.routeSelection.from?.uicCode?.toString(),
                discountCode = discountCode?.code,
            ),
        )
    }

    /**
     * Each call cancels the previous price fetch before launching its own, so only the latest
     * change writes ticketBasket.
     */
    private fun calculatePrice() {
        // Cancelling the older job keeps an earlier, slower response from overwriting the basket
        // after a newer change.
        priceJob?.cancel()
        priceJob = viewModelScope.launch {
            try {
                // The returned basket replaces the held one, so the price and any other fields the
                // modification sets become current.
                ticketBasket = updateTicketBasket.invoke(
                    ticketBasket,
                    TicketBasketModification.FetchPriceTicketShopOrder,
                )

                if (trackAddToCardOnCalculatedPrice) {
                    trackAddToCardOnCalculatedPrice = false
                    trackAddToCart()
                }

                // Only a Success state gets the new price; a missing price is shown as zero.
                // Loading and Error are left untouched.
                _state.update { state ->
                    if (state is State.Success) {
                        state.copy(totalPrice = ticketBasket.price ?: BigDecimal.ZERO)
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                _state.value = State.Error
            }
        }
    }

    /**
     * Only the route's errorMessage changes; the selected stations stay as they were.
     */
    private fun copyWithStationSelectionErrorMessage(
        state: State.Success,
        errorMessage: ResString,
    ) = state.copy(
        routeSelection = state.routeSelection.copy(errorMessage = errorMessage),
    )

    /**
     * Leaves state unchanged when no return date selection exists, that is, when return is not
     * selected. Otherwise it moves the return date to travelDate and clears its error.
     */
    private fun createStateWithUpdatedReturnTravelDate(
        travelDate: LocalDate,
        state: State.Success,
    ) = state.returnOption?.travelDateSelection?.let {
        state.copy(
            returnOption = state.returnOption.copy(
                travelDateSelection = it.copy(selectedDate = travelDate, errorMessage = null),
            ),
        )
    } ?: state

    /**
     * A blank UIC code gives null without a lookup. A code StationsUtil cannot resolve also gives
     * null. A found station is named by its long name.
     */
    private fun createStationName(uicCode: String): Station? {
        return if (uicCode.isNotBlank()) {
            val detailStation = StationsUtil.getStationByUicCode(uicCode).getOrNull()
            detailStation?.let { Station(it.uicCode, it.names.long) }
        } else {
            null
        }
    }

    /**
     * Propositions without a returnOption get no return section (null). Return always starts
     * unselected with no date. The button text depends on whether a return variant exists.
     */
    private fun getInitialReturnOption(
        proposition: Proposition,
    ) = proposition.returnOption?.let {
        ReturnOption(
            isReturnSelected = false,
            travelDateSelection = null,
            ticketTypeDescription = null,
            returnOptionButtonText = if (it.hasReturnVariant) {
                ResId(R.string.tickets_global_ticket_return)
            } else {
                ResId(R.string.tickets_global_ticket_return_different_day)
            },
        )
    }

    /**
     * Keeps the previously selected date and only attaches an error that shows the rejected date
     * in "d MMMM" form. The basket is not touched.
     */
    private fun handleInvalidTravelDateSelection(date: LocalDate, state: State.Success) {
        val errorMessage = ResIdWithParams(
            res = R.string.tickets_checkout_selected_date_not_valid_error_message,
            params = listOf(date.format(datePickerErrorMessageDateFormatter)),
        )
        // The lambda ignores the current value and copies the state passed in, so this is
        // last-write-wins against that snapshot.
        _state.update {
            state.copy(
                travelDateSelection = state.travelDateSelection.copy(
                    errorMessage = errorMessage,
                ),
            )
        }
    }

    /**
     * The basket's outbound date is written before the state update, and repricing follows at the
     * end.
     */
    private fun handleValidTravelDateSelection(travelDate: LocalDate, state: State.Success) {
        ticketBasket.updateTravelDate(travelDate)

        _state.update {
            // With no return date selected, returnTravelDate equals travelDate, so isLaterDate is
            // false and no return date is pushed.
            val returnTravelDate = state.returnOption?.travelDateSelection?.selectedDate
                ?: travelDate
            val isLaterDate = travelDate > returnTravelDate
            // Keeps return on or after outbound. Example: return on day 10, outbound changed to
            // day 12 → basket and state return date both become day 12.
            val newState = if (state.returnOption?.travelDateSelection != null && isLaterDate) {
                ticketBasket.updateReturnTravelDate(travelDate)
                createStateWithUpdatedReturnTravelDate(travelDate, state)
            } else {
                state
            }

            // The outbound selection is always copied from the original state's
            // travelDateSelection, so its selectable range is kept and its error cleared.
            newState.copy(
                travelDateSelection = state.travelDateSelection.copy(
                    selectedDate = travelDate,
                    errorMessage = null,
                ),
            )
        }

        calculatePrice()
    }

    private fun onStationSearchSuccess(
        stationSearchResult: SearchStationContract.Result.Success,
        state: State.Success,
    ) {
        // Results are ignored until the proposition has loaded.
        val proposition = proposition ?: return

        when (stationSearchResult.searchType) {
            SearchType.TRIP_ORIGIN -> {
                // Picking the station already chosen as destination is rejected with an error, and
                // neither basket nor route changes.
                if (stationSearchResult.station == state.routeSelection.to) {
                    _state.value = copyWithStationSelectionErrorMessage(
                        state = state,
                        errorMessage = ResId(R.string.tickets_checkout_select_station_duplicate_stations_error_message),
                    )
                } else {
                    val selectionFrom = state.routeSelection.copy(
                        from = stationSearchResult.station,
                        errorMessage = null,
                    )

                    // The basket route is updated (and repriced) before the state is replaced with
                    // the new selection.
                    updateRouteInTicketBasket(
                        eticketCode = proposition.eticketCode,
                        routeSelection = selectionFrom,
                    )
                    _state.value = state.copy(routeSelection = selectionFrom)
                }
            }
            SearchType.TRIP_DESTINATION -> {
                if (stationSearchResult.station == state.routeSelection.from) {
                    _state.value = copyWithStationSelectionErrorMessage(
                        state = state,
                        errorMessage = ResId(R.string.tickets_checkout_select_station_duplicate_stations_error_message),
                    )
                } else {
                    val selectionTo = state.routeSelection.copy(
                        to = stationSearchResult.station,
                        errorMessage = null,
                    )

                    updateRouteInTicketBasket(
                        eticketCode = proposition.eticketCode,
                        routeSelection = selectionTo,
                    )
                    _state.value = state.copy(routeSelection = selectionTo)
                }
            }
            else -> {
                error("Unexpected search type: ${stationSearchResult.searchType}")
            }
        }
    }

    /**
     * Runs in a coroutine because updateBasketAndState may suspend on updateTicketBasket.
     * Repricing waits until that basket change is done.
     */
    private fun onTicketTypeChange(ticketType: TicketType) {
        viewModelScope.launch {
            updateBasketAndState(ticketType)
            calculatePrice()
        }
    }

    /**
     * Sets Loading first, so a repeated call shows a loading state until the coroutine publishes a
     * result.
     */
    private fun retrieveInitialData() {
        _state.value = State.Loading
        viewModelScope.launch {
            // Without supplement information the proposition comes from local storage. With it, it
            // is fetched remotely by eticket code, and an error result sets State.Error.
            if (supplementInformation == null) {
                proposition = getPropositionLocal.invoke()
            } else {
                when (val result = getProposition.invoke(supplementInformation.eticketCode)) {
                    is Result.Error -> {
                        _state.value = State.Error
                    }
                    is Result.Success -> {
                        proposition = result.data
                    }
                }
            }

            // Stops when no proposition is available, leaving state as Loading or Error.
            val proposition = proposition ?: return@launch

            // An existing basket is reloaded by its uuid so its stored contents are used.
            // checkNotNull throws if no basket is found for that uuid.
            val ticketBasket = if (this@BuyPropositionBottomSheetViewModel::ticketBasket.isInitialized) {
                checkNotNull(getTicketBasket.invoke(ticketBasket.uuid))
            } else {
                // Only a new basket arms the one-time AddToCart tracking.
                trackAddToCardOnCalculatedPrice = true
                // The start date is never before the proposition's validFrom. Example: a requested
                // date two days before validFrom is raised to validFrom.
                createInitialTicketBasket.fromProposition(
                    proposition = proposition,
                    date = maxOf(
                        ticketDate,
                        proposition.travelDateRules.validFrom,
                    ),
                    ticketFlowOrigin = ticketFlowOrigin,
                    discountCode = discountCode?.code,
                )
            }
            this@BuyPropositionBottomSheetViewModel.ticketBasket = ticketBasket

            // First assignment, so it writes the minimum count into the basket but skips pricing,
            // per the setter's initialization rule.
            numberOfTravellers = proposition.minNrOfTravellers

            // The supplement's stations are applied to the basket route before Success is built.
            // The route shown below is then read back from the product's UIC codes.
            supplementInformation?.let {
                ticketBasket.updateSimpleProductRoute(
                    eticketCode = proposition.eticketCode,
                    fromStationUicCode = it.fromUicCode,
                    toStationUicCode = it.toUicCode,
                )
            }

            val requiresTravelClass = proposition.requiresTravelClass
            // The range runs from the proposition's minimum to the purchasable maximum, which
            // takes remaining discount code activations into account.
            val travellersRange = IntRange(
                start = proposition.minNrOfTravellers,
                endInclusive = determineMaxNumberOfPurchasableTickets.invoke(
                    discountCodeActivationsLeft = discountCode?.codeActivationsLeft,
                    proposition = proposition,
                ),
            )

            // If state is already Success (for example, after a race with an earlier load), only
            // its price is refreshed and the selections are kept.
            _state.update { state ->
                if (state is State.Success) {
                    state.copy(
                        totalPrice = ticketBasket.price ?: BigDecimal.ZERO,
                    )
                } else {
                    // Assumes the basket holds at least one simple product; first() throws on an
                    // empty list.
                    val product = ticketBasket.simpleProducts.first()
                    // Route selection is marked required when the proposition requires from/to
                    // stations. Free picking of stations is allowed only when the proposition
                    // lists no routes.
                    val isRouteSelectionAllowed = this@BuyPropositionBottomSheetViewModel.proposition?.requiresFromToStation ?: false

                    State.Success(
                        totalPrice = ticketBasket.price ?: BigDecimal.ZERO,
                        travelDateSelection = TravelDateSelection(
                            selectedDate = product.travelDate,
                            selectableFrom = proposition.travelDateRules.validFrom,
                            selectableTo = proposition.travelDateRules.validTill,
                        ),
                        iconUrl = proposition.iconUrl,
                        requiresTravelClass = requiresTravelClass,
                        returnOption = getInitialReturnOption(proposition),
                        numberOfTravellersRange = travellersRange,
                        maxNumberOfTravellersInfoText = null,
                        travelClassInfoText = proposition.travelClassInfoText,
                        routeSelection = RouteSelection(
                            isRequired = isRouteSelectionAllowed,
                            isRouteSelectionAllowed = proposition.routes.isNullOrEmpty(),
                            from = createStationName(product.fromStationUicCode),
                            to = createStationName(product.toStationUicCode),
                        ),
                        discountCode = discountCode?.let {
                            DiscountCode(it.code, it.description)
                        },
                    )
                }
            }

            // This first price fetch is the one that may trigger the AddToCart event.
            calculatePrice()
        }
    }

    private fun trackAddToCart() {
        ticketAnalytics.trackTicketFlowEvent(
            event = TicketAnalytics.TicketFlowEvent.AddToCart,
            ticketBasket = ticketBasket,
        )
    }

    /**
     * Returns without changes until proposition and Success state are both present.
     */
    private suspend fun updateBasketAndState(ticketType: TicketType) {
        val proposition = proposition ?: return
        val state = _state.value as? State.Success ?: return

        val isReturnSelected = ticketType == TicketType.Return
        // The state's return flag is updated first, and then the basket follows.
        updateIsReturnSelected(state, isReturnSelected)

        // With a return variant, the basket swaps to that variant through updateTicketBasket.
        // Otherwise a separate return product is added or removed, and the outbound date selection
        // is copied into or cleared from the return option.
        if (proposition.returnOption?.hasReturnVariant == true) {
            ticketBasket = updateTicketBasket(
                ticketBasket,
                TicketBasketModification.UpdateReturnVariant(
                    proposition = proposition,
                    isReturnVariant = isReturnSelected,
                ),
            )
        } else {
            if (isReturnSelected) {
                addReturnProductToBasket(proposition)
            } else {
                ticketBasket.removeReturnTicket(proposition.eticketCode)
            }
            updateStateWithReturnDateSelection(isReturnSelected)
        }
    }

    /**
     * The extra ticket-type description is shown only when return is selected and the proposition
     * has no return variant, that is, when a separate return product is used.
     */
    private fun updateIsReturnSelected(
        state: State.Success,
        isReturnSelected: Boolean,
    ) {
        val isReturnAllowedWithoutRoundTripVariant: Boolean =
            proposition?.returnOption?.hasReturnVariant ?: false

        _state.value = state.copy(
            returnOption = state.returnOption?.copy(
                isReturnSelected = isReturnSelected,
                ticketTypeDescription = if (isReturnSelected && !isReturnAllowedWithoutRoundTripVariant) {
                    ResString.ResId(R.string.tickets_checkout_options_section_ticket_type_description)
                } else {
                    null
                },
            ),
        )
    }

    /**
     * The info text appears only when the selected count equals the maximum; any other count
     * clears it. The max is filled into the proposition's text with String.format.
     */
    private fun updateMaxNumberOfTravellersInfo(selectedNumberOfTravellers: Int) {
        val state = _state.value as? State.Success ?: return
        val proposition = proposition ?: return

        val maxNumberOfTickets = determineMaxNumberOfPurchasableTickets.invoke(
            discountCodeActivationsLeft = discountCode?.codeActivationsLeft,
            proposition = proposition,
        )
        _state.value = if (selectedNumberOfTravellers == maxNumberOfTickets) {
            state.copy(
                maxNumberOfTravellersInfoText = proposition.maxNrOfTravellersInfoText?.format(maxNumberOfTickets),
            )
        } else {
            state.copy(
                maxNumberOfTravellersInfoText = null,
            )
        }
    }

    /**
     * Null stations become null UIC codes in the basket. The route change always triggers a new
     * price fetch.
     */
    private fun updateRouteInTicketBasket(eticketCode: String, routeSelection: RouteSelection) {
        ticketBasket.updateSimpleProductRoute(
            eticketCode = eticketCode,
            fromStationUicCode = routeSelection.from?.uicCode?.toString(),
            toStationUicCode = routeSelection.to?.uicCode?.toString(),
        )

        calculatePrice()
    }

    /**
     * Selecting return starts the return date equal to the current outbound selection (including
     * its selectable range). Deselecting removes the return date.
     */
    private fun updateStateWithReturnDateSelection(isReturnSelected: Boolean) {
        val state = _state.value as? State.Success ?: return
        _state.value = state.copy(
            returnOption = state.returnOption?.copy(
                travelDateSelection = if (isReturnSelected) {
                    state.travelDateSelection
                } else {
                    null
                },
            ),
        )
    }

    /**
     * An invalid basket replaces the screen with Error. A valid one is stored before the route
     * check, so it is stored even when stations are still missing.
     */
    fun buyTicket() {
        if (ticketBasket.isValid()) {
            storeTicketBasket.store(ticketBasket)

            val state = _state.value as? State.Success
            // A required route with either station missing blocks checkout and shows an
            // incomplete-selection error.
            if (state != null &&
                state.routeSelection.isRequired &&
                (state.routeSelection.from == null || state.routeSelection.to == null)
            ) {
                _state.value = copyWithStationSelectionErrorMessage(
                    state = state,
                    errorMessage = ResId(R.string.tickets_checkout_select_station_incomplete_stations_selection_error_message),
                )
            } else {
                ticketAnalytics.trackTicketFlowEvent(
                    TicketAnalytics.TicketFlowEvent.BeginCheckout,
                    ticketBasket,
                )
                // postValue delivers the navigation event on the main thread.
                _navigate.postValue(Navigate.NavigateToPassengerDetails(ticketBasket.uuid))
            }
        } else {
            _state.value = State.Error
        }
    }

    /**
     * Ignored until the sheet has loaded, so no station search opens during Loading or Error.
     */
    fun onArrivalStationClicked() {
        if (_state.value !is State.Success) {
            return
        }

        _navigate.value = Navigate.SearchStation(
            searchType = SearchType.TRIP_DESTINATION,
        )
    }

    fun onDepartureStationClicked() {
        if (_state.value !is State.Success) {
            return
        }

        _navigate.value = Navigate.SearchStation(
            searchType = SearchType.TRIP_ORIGIN,
        )
    }

    /**
     * Expects return to be selected: requireNotNull throws if the return option or its date
     * selection is missing.
     */
    fun onReturnTravelDateChanged(returnTravelDate: LocalDate) {
        (_state.value as? State.Success)?.let { state ->
            val proposition = proposition ?: return@let
            val returnOption = requireNotNull(state.returnOption)
            val returnTravelDateSelection = requireNotNull(returnOption.travelDateSelection)

            val selectedDate = returnTravelDate
            val exceptionDates = proposition.travelDateRules.exceptionDates

            // A date in the proposition's exception list only attaches an error to the return
            // selection; basket and dates stay unchanged.
            if (exceptionDates.contains(selectedDate)) {
                val errorMessage = ResIdWithParams(
                    res = R.string.tickets_checkout_selected_date_not_valid_error_message,
                    params = listOf(returnTravelDate.format(datePickerErrorMessageDateFormatter)),
                )

                _state.update {
                    state.copy(
                        returnOption = returnOption.copy(
                            travelDateSelection = returnTravelDateSelection.copy(
                                errorMessage = errorMessage,
                            ),
                        ),
                    )
                }
            } else {
                ticketBasket.updateReturnTravelDate(returnTravelDate)

                val outTravelDate = state.travelDateSelection.selectedDate
                // Keeps outbound on or before return. Example: outbound on day 8, return changed
                // to day 6 → outbound becomes day 6 too.
                val travelDateChanged = outTravelDate > returnTravelDate
                if (travelDateChanged) {
                    ticketBasket.updateTravelDate(returnTravelDate)
                }

                _state.update {
                    state.copy(
                        travelDateSelection = if (travelDateChanged) {
                            // When outbound is pulled back, its selection is built from the return
                            // selection, so it also takes the return selection's selectable range.
                            returnTravelDateSelection.copy(
                                selectedDate = returnTravelDate,
                                errorMessage = null,
                            )
                        } else {
                            state.travelDateSelection
                        },
                        returnOption = returnOption.copy(
                            travelDateSelection = returnTravelDateSelection.copy(
                                selectedDate = returnTravelDate,
                                errorMessage = null,
                            ),
                        ),
                    )
                }

                calculatePrice()
            }
        }
    }

    /**
     * Reverses whatever is selected, including a single or no station, and clears any route error.
     */
    fun onReverseStationsClicked() {
        val state = _state.value as? State.Success ?: return
        val proposition = proposition ?: return

        val reverseStations = state.routeSelection.reverseStations()

        updateRouteInTicketBasket(
            eticketCode = proposition.eticketCode,
            routeSelection = reverseStations,
        )
        _state.value = state.copy(
            routeSelection = reverseStations.copy(errorMessage = null),
        )
    }

    /**
     * A lookup error leaves state unchanged, and a non-Dutch station shows an error without
     * changing the route.
     */
    fun onStationSearchResult(stationSearchResult: SearchStationContract.Result) {
        val state = _state.value as? State.Success ?: return

        when (stationSearchResult) {
            SearchStationContract.Result.Failure.Error -> {
                // do nothing
            }
            SearchStationContract.Result.Failure.NotADutchStation -> {
                _state.value = copyWithStationSelectionErrorMessage(
                    state = state,
                    errorMessage = ResId(R.string.tickets_checkout_select_station_pick_a_dutch_station_error_message),
                )
            }
            is SearchStationContract.Result.Success -> {
                onStationSearchSuccess(stationSearchResult, state)
            }
        }
    }

    /**
     * Dates in the proposition's exception list are rejected with an error. Other dates update
     * basket and state and trigger repricing.
     */
    fun onTravelDateChanged(date: LocalDate) {
        val state = _state.value as? State.Success ?: return
        val proposition = proposition ?: return
        val exceptionDates = proposition.travelDateRules.exceptionDates

        if (exceptionDates.contains(date)) {
            handleInvalidTravelDateSelection(date, state)
        } else {
            handleValidTravelDateSelection(date, state)
        }
    }

    fun trackScreen() {
        ticketAnalytics.trackScreen(Avo.ScreenName.TICKETSHOP_BUYTICKET)
    }

    /**
     * The UI state is Loading until initial data arrives, Error after a failed load, price fetch
     * or invalid checkout, and otherwise Success.
     */
    interface State {
        data class Success(
            val totalPrice: BigDecimal,
            val travelDateSelection: TravelDateSelection,
            val iconUrl: String,
            val requiresTravelClass: Boolean,
            val returnOption: ReturnOption?,
            val numberOfTravellersRange: IntRange,
            val maxNumberOfTravellersInfoText: String? = null,
            val travelClassInfoText: String? = null,
            val routeSelection: RouteSelection,
            val discountCode: DiscountCode?,
        ) : State
        data object Loading : State
        data object Error : State
    }

    /**
     * selectableFrom and selectableTo come from the proposition's validFrom and validTill.
     * errorMessage is set only after an exception date was picked.
     */
    data class TravelDateSelection(
        val selectedDate: LocalDate,
        val selectableFrom: LocalDate,
        val selectableTo: LocalDate,
        val errorMessage: ResString? = null,
    )

    /**
     * travelDateSelection is non-null only while a return is selected and the proposition has no
     * return variant.
     */
    data class ReturnOption(
        val isReturnSelected: Boolean,
        val travelDateSelection: TravelDateSelection?,
        val ticketTypeDescription: ResString?,
        val returnOptionButtonText: ResString,
    )

    /**
     * from and to are nullable so a route can be partly selected; buyTicket checks that both are
     * present when isRequired is true.
     */
    data class RouteSelection(
        val isRequired: Boolean = false,
        val isRouteSelectionAllowed: Boolean = true,
        val from: Station? = null,
        val to: Station? = null,
        val errorMessage: ResString? = null,
    ) {
        fun reverseStations() = copy(from = to, to = from)
    }

    data class DiscountCode(
        val code: String,
        val description: String,
    )

    /**
     * Stations are given as UIC code strings and written into the basket route as they are.
     */
    data class SupplementInformation(
        val eticketCode: String,
        val fromUicCode: String?,
        val toUicCode: String?,
    )

    /**
     * One-shot navigation requests emitted through the navigate LiveData.
     */
    interface Navigate {
        data class NavigateToPassengerDetails(val ticketBasketUuid: String) : Navigate

        data class SearchStation(
            val searchType: SearchType,
        ) : Navigate
    }

    private companion object {
        /**
         * Formats the day without a leading zero and the full month name in the default locale.
         */
        val datePickerErrorMessageDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")
    }
}
