/*
 * Drives the screen where a user configures a proposition order before checkout. It loads the
 * initial screen from the constructor inputs, then publishes it as `State.Content`. Each user edit
 * copies that content with the change and calls `refreshSelection`, which asks the server for an
 * updated screen and price and replaces the content with the reply. Ordering runs in
 * `confirmOrder`. It checks the date, the route and the price state, then confirms the selection
 * and navigates to the personal-info step. `refreshSelection` and `confirmOrder` share one `job`
 * field, so a new price refresh cancels the previous one and an order waits for the pending one.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.extensions.trackAddToCartEvent
import nl.ns.feature.buytickets.extensions.trackBeginCheckOutEvent
import nl.ns.feature.buytickets.navigation.BuyFlowResult
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.PersonalInfo
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScreenState
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScrollEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.RouteSelection
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderSelectableTravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.FixedRoute
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderInit
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderSelection
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOption
import nl.ns.lib.buytickets.domain.model.configureorder.RouteOptions
import nl.ns.lib.buytickets.domain.model.configureorder.SelectableRoute
import nl.ns.lib.buytickets.domain.model.configureorder.Station
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelectionResult
import nl.ns.lib.buytickets.domain.usecase.GetConfigurePropositionOrderScreen
import nl.ns.lib.buytickets.domain.usecase.UpdatePropositionOrderSelection

/**
 * `coTravelDiscountCode`, `travelDate` and `routeSelection` only seed the first load through
 * `createOrderInit`. Later edits live in the screen state, not in these fields. `buyingFlow` is
 * passed to both analytics events and to the personal-info destination.
 */
internal class ConfigurePropositionOrderViewModel(
    private val propositionId: String,
    private val coTravelDiscountCode: String? = null,
    private val travelDate: LocalDate? = null,
    private val routeSelection: RouteSelection? = null,
    private val navigator: BuyTicketsNavigator,
    private val getConfigurePropositionOrderScreen: GetConfigurePropositionOrderScreen,
    private val updatePropositionOrderSelection: UpdatePropositionOrderSelection,
    private val confirmPropositionOrderSelection: ConfirmPropositionOrderSelection,
    private val analyticsTracker: AnalyticsTracker,
    private val buyingFlow: String
) : ViewModel() {

    /**
     * Starts as `Loading`. Handlers that call `requireContent` assume a `Content` state is shown
     * and throw in `Loading` or `Error`.
     */
    private val mutableState: MutableStateFlow<State> = MutableStateFlow(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped. `emit`
     * suspends while collectors receive the event, which is why every emit runs inside a
     * coroutine.
     */
    private val mutableScrollEvents = MutableSharedFlow<ConfigureOrderScrollEvent?>()
    val scrollEvent: SharedFlow<ConfigureOrderScrollEvent?> = mutableScrollEvents.asSharedFlow()

    /**
     * Null means no bottom sheet is shown. `onBottomSheetClose` resets it to null.
     */
    private val mutableBottomSheetContent: MutableStateFlow<BottomSheetContent?> = MutableStateFlow(null)
    val bottomSheetContent: StateFlow<BottomSheetContent?> = mutableBottomSheetContent.asStateFlow()

    /**
     * The latest price refresh or order confirmation. `refreshSelection` cancels it, and
     * `onOrderButtonClicked` chains the order after it.
     */
    private var job: Job? = null

    /**
     * The add-to-cart event is tracked once per ViewModel instance, before the first load starts.
     */
    init {
        analyticsTracker.trackAddToCartEvent(buyingFlow)
        loadScreen()
    }

    private fun State.contentOrNull(): State.Content? = this as? State.Content

    /**
     * Throws `IllegalStateException` for `Loading` or `Error`, so any handler using it must only
     * run while content is shown.
     */
    private fun State.requireContent(): State.Content =
        checkNotNull(this as? State.Content) { "State is expected to be Content, but was $this" }

    /**
     * Throws `IllegalArgumentException` when the return date section is null or not a `Date`, for
     * example after switching to `ONE_WAY`.
     */
    private fun State.Content.requireReturnDateSection(): ReturnDateSection.Date {
        val returnDateSection = screen.travelDate.returnDateSection
        require(returnDateSection is ReturnDateSection.Date)
        return returnDateSection
    }

    fun onExplainerClicked(explainer: Explainer) {
        mutableBottomSheetContent.value = BottomSheetContent.ExplainerContent(explainer)
    }

    fun onNumberOfTravellersChanged(numberOfTravellers: Int) {
        val content = mutableState.value.requireContent()

        // Inside `with`, `this.numberOfTravellers` is the section's field. The bare
        // `numberOfTravellers` is the method parameter, because a parameter takes precedence over
        // members of the implicit receiver.
        val numberOfTravellersSection = with(content.screen.travellersSection) {
            copy(numberOfTravellers = this.numberOfTravellers.copy(value = numberOfTravellers))
        }

        mutableState.value =
            content.copy(screen = content.screen.copy(travellersSection = numberOfTravellersSection))
        refreshSelection()
    }

    fun onSwapRouteClicked() {
        val content = mutableState.value.requireContent()

        // A selectable route drops its `routeOptions`, since those options were computed for the
        // old direction. A null route stays null.
        val route = when (val route = content.screen.route) {
            is FixedRoute -> route.copy(
                departureStation = route.arrivalStation,
                arrivalStation = route.departureStation
            )

            is SelectableRoute -> route.copy(
                departureStation = route.arrivalStation,
                arrivalStation = route.departureStation,
                routeOptions = null
            )

            null -> null
        }

        mutableState.value = content.copy(screen = content.screen.copy(route = route))
        refreshSelection()
    }

    fun onDepartureStationChanged(station: Station) {
        val content = mutableState.value.contentOrNull() ?: return

        // Clearing `routeOptions` forces the server to compute new options for the changed
        // station. `routeErrorMessage` is recomputed from the new route immediately, before any
        // server reply.
        val route = (content.screen.route as SelectableRoute).copy(
            departureStation = station, routeOptions = null
        )
        mutableState.value = content.copy(
            screen = content.screen.copy(route = route),
            routeErrorMessage = route.errorMessageAfterChangingInput
        )
        refreshSelection()
    }

    fun onArrivalStationChanged(station: Station) {
        val content = mutableState.value.contentOrNull() ?: return

        val route = (content.screen.route as SelectableRoute).copy(
            arrivalStation = station, routeOptions = null
        )
        mutableState.value = content.copy(
            screen = content.screen.copy(route = route),
            routeErrorMessage = route.errorMessageAfterChangingInput
        )
        refreshSelection()
    }

    fun onFreeRouteChoiceButtonClicked() {
        val content = mutableState.value.requireContent()
        // When the route is fixed, absent, or has no options yet, the tap does nothing.
        val routeOptions = (content.screen.route as? SelectableRoute)?.routeOptions
        if (routeOptions != null)
            mutableBottomSheetContent.value = BottomSheetContent.FreeRouteChoiceContent(routeOptions)
    }

    /**
     * Built only from the constructor inputs, so the empty-state retry reloads the screen as first
     * opened and discards later edits.
     */
    private fun createOrderInit() = PropositionOrderInit(
        PropositionId(propositionId),
        coTravelDiscountCode?.let(::CoTravelDiscountCode),
        travelDate,
        // pass a fresh copy of the provided route selection
        routeSelection?.run { RouteSelection(departureUicCdCode, arrivalUicCdCode) }
    )

    /**
     * `returnOnDifferentDateClicked` stays null for ordinary edits. It is true only when the
     * request comes from `onShowReturnDateButtonClicked`.
     */
    private fun createOrderSelection(
        content: State.Content,
        returnOnDifferentDateClicked: Boolean? = null
    ): PropositionOrderSelection = content.screen.createPropositionOrderSelection(
        propositionId = PropositionId(propositionId),
        coTravelDiscountCode = coTravelDiscountCode,
        returnOnDifferentDateClicked = returnOnDifferentDateClicked
    )

    /**
     * On success, the server's screen is merged into the content captured before the call. Its
     * `routeErrorMessage` is kept, and the return-date spinner is cleared. On failure, the latest
     * state is re-read and a generic inline error is added. Either way, an inline message triggers
     * a scroll event so it becomes visible.
     */
    private suspend fun updatePrice(propositionOrderSelection: PropositionOrderSelection) {
        val content = mutableState.value.requireContent()
        mutableState.value = content.copy(configureOrderScreenState = ConfigureOrderScreenState.PriceLoading)

        updatePropositionOrderSelection(propositionOrderSelection)
            .onSuccess {
                mutableState.value = content.copy(
                    screen = it,
                    isReturnDateLoading = false,
                    configureOrderScreenState = resolveScreenState(it)
                )
                if (it.inlineMessage != null) mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
            }
            .onFailure {
                val currentContent = mutableState.value.requireContent()
                mutableState.value = currentContent.copy(
                    screen = currentContent.screen
                        .copy(inlineMessage = InlineMessageState.GenericError),
                    isReturnDateLoading = false,
                    configureOrderScreenState = ConfigureOrderScreenState.PriceError
                )
                mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
            }
    }

    /**
     * The state is set back to `PriceLoaded` so the order button works again after a failed
     * confirmation.
     */
    private suspend fun showInlineError() {
        val content = mutableState.value.requireContent()
        mutableState.value = content.copy(
            screen = content.screen
                .copy(inlineMessage = InlineMessageState.GenericError),
            configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded
        )
        mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
    }

    /**
     * Checks run in order, so a screen with both an order-not-possible button and an unknown price
     * resolves to `OrderNotPossible`.
     */
    private fun resolveScreenState(screen: ConfigurePropositionOrderScreen): ConfigureOrderScreenState = when {
        screen.orderNotPossibleButton != null -> ConfigureOrderScreenState.OrderNotPossible(screen.orderNotPossibleButton!!)
        screen.totalPrice.isPriceUnknown() -> ConfigureOrderScreenState.PriceUnknown
        else -> ConfigureOrderScreenState.PriceLoaded
    }

    fun onTravelClassChanged(selectedTravelClass: TravelClass) {
        val content = mutableState.value.requireContent()
        // Assumes the screen offers a selectable travel class; this handler is reached only from
        // that control.
        val configureOrderSelectableTravelClass = (content.screen.travelClass as ConfigureOrderSelectableTravelClass)
        val newConfigureOrderSelectableTravelClass = configureOrderSelectableTravelClass.copy(selectedType = selectedTravelClass)

        mutableState.value = content.copy(screen = content.screen.copy(travelClass = newConfigureOrderSelectableTravelClass))
        refreshSelection()
    }

    fun onTravelTypeChanged(selectedTravelType: TravelType) {
        val content = mutableState.value.requireContent()
        // A null `travelType` stays null. Choosing `ONE_WAY` removes the return date section.
        // Switching back keeps whatever section is current, which is null until the server reply
        // supplies a new one.
        val travelType = content.screen.travelType?.copy(selectedType = selectedTravelType)
        val travelDate = content.screen.travelDate.copy(
            returnDateSection = if (selectedTravelType == TravelType.ONE_WAY) null else content.screen.travelDate.returnDateSection
        )
        mutableState.value = content.copy(screen = content.screen.copy(travelType = travelType, travelDate = travelDate))
        refreshSelection()
    }

    fun onDepartureDateChanged(date: LocalDate) {
        val content = mutableState.value.requireContent()
        // Setting a new date clears the previous date error. Route options are reset because they
        // are tied to the date, and a fixed route passes through unchanged.
        val newDate = content.screen.travelDate.copy(value = date, errorMessage = null)
        val route = (content.screen.route as? SelectableRoute)?.copy(routeOptions = null)
            ?: content.screen.route
        mutableState.value =
            content.copy(screen = content.screen.copy(route = route, travelDate = newDate))
        refreshSelection()
    }

    fun onReturnDateChanged(date: LocalDate) {
        val content = mutableState.value.requireContent()
        // Only valid when the screen shows a return date picker; otherwise
        // `requireReturnDateSection` throws.
        val returnDateSection = content.requireReturnDateSection()
        val travelDate = content.screen.travelDate
            .copy(returnDateSection = returnDateSection.copy(value = date))

        mutableState.value = content.copy(screen = content.screen.copy(travelDate = travelDate))
        refreshSelection()
    }

    fun onRetryButtonClicked() {
        refreshSelection()
    }

    fun onFreeRouteChoiceChanged(routeOption: RouteOption) {
        // The sheet is closed first. The chosen option's button and id are passed positionally to
        // `RouteOptions.copy`, so they fill its first two parameters.
        onBottomSheetClose()

        mutableState.value.requireContent().run {
            val route = (screen.route as SelectableRoute).run {
                copy(routeOptions = routeOptions?.copy(
                    routeOption.selectedRouteOptionButton, routeOption.id))
            }
            val screen = screen.copy(route = route)
            mutableState.value = copy(screen = screen)
        }

        refreshSelection()
    }

    /**
     * The return-date spinner is switched on before the request, so the UI shows loading at once.
     */
    fun onShowReturnDateButtonClicked() {
        mutableState.value = mutableState.value.requireContent()
            .copy(isReturnDateLoading = true)
        // The flag is cleared when the price update finishes, also on failure.
        refreshSelection(returnOnDifferentDateClicked = true)
    }

    fun onBottomSheetClose() {
        mutableBottomSheetContent.value = null
    }

    fun scrollEventConsumed() {
        // Emitting null tells collectors the last scroll event was handled. It is launched because
        // `emit` suspends.
        viewModelScope.launch {
            mutableScrollEvents.emit(null)
        }
    }

    fun onEmptyStateRetryButtonClicked() {
        loadScreen()
    }

    fun onOrderButtonClicked() {
        // Taps while an order is being confirmed are ignored.
        if (mutableState.value.contentOrNull()?.configureOrderScreenState == ConfigureOrderScreenState.OrderConfirming) return
        // If a refresh or earlier order job exists, the confirmation starts once that job
        // completes or is cancelled. If the job is already done, the handler runs immediately.
        // Without a job, it confirms straight away.
        job?.invokeOnCompletion { confirmOrder() } ?: confirmOrder()
    }

    fun onOrderNotPossibleClicked() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow(BuyFlowResult.TICKET_ORDER_NOT_POSSIBLE)
        }
    }

    fun onNavigationCloseClick() {
        viewModelScope.launch {
            navigator.navigateUp()
        }
    }

    /**
     * A failed load leaves `State.Error`, from which only `onEmptyStateRetryButtonClicked` starts
     * a new load.
     */
    private fun loadScreen() {
        mutableState.value = State.Loading

        viewModelScope.launch {
            getConfigurePropositionOrderScreen(createOrderInit())
                .onSuccess {
                    mutableState.value = State.Content(
                        screen = it,
                        isReturnDateLoading = false,
                        routeErrorMessage = null,
                        configureOrderScreenState = resolveScreenState(it)
                    )
                    if (it.inlineMessage != null) mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
                }
                .onFailure {
                    mutableState.value = State.Error
                }
        }
    }

    /**
     * Checks run in this order: date, then route, then price state. Any failed check ends the
     * attempt silently or with a scroll event. For example, a tap while the state is
     * `PriceUnknown` or `PriceError` does nothing. `OrderConfirming` is set before the request.
     * `yield` lets other coroutines on the dispatcher, such as state collectors, run before the
     * confirm call starts.
     */
    private fun confirmOrder() {
        job = viewModelScope.launch {
            val content = mutableState.value.requireContent()

            if (checkTravelDateValid()) return@launch
            if (checkRouteSelectable()) return@launch

            if (content.configureOrderScreenState != ConfigureOrderScreenState.PriceLoaded) return@launch

            val configureOrderScreenState = content.copy(configureOrderScreenState = ConfigureOrderScreenState.OrderConfirming)
            val orderSelection = requireNotNull(createOrderSelection(configureOrderScreenState))
            mutableState.value = configureOrderScreenState
            yield()

            confirmPropositionOrderSelection(orderSelection)
                .onSuccess {
                    handleConfirmResult(it)
                }
                .onFailure {
                    showInlineError()
                }
        }
    }

    /**
     * Returns true when the date is invalid, after asking the UI to scroll to it. A true result
     * tells the caller to stop.
     */
    private suspend fun checkTravelDateValid(): Boolean {
        val content = state.value.requireContent()
        if (!content.screen.travelDate.isValid()) {
            mutableScrollEvents.emit(ConfigureOrderScrollEvent.DateScrollEvent)
            return true
        }
        return false
    }

    /**
     * Returns true only for a selectable route with a confirm-time error. A null route or a fixed
     * route never blocks. When blocked, the error is shown on the route and the UI scrolls to it.
     */
    private suspend fun checkRouteSelectable(): Boolean {
        val route = mutableState.value.requireContent().screen.route ?: return false
        if (route is FixedRoute) return false

        val errorMessage = (route as SelectableRoute).errorMessageAfterConfirmingInput
        if (errorMessage != null) {
            mutableState.value = mutableState.value.requireContent().copy(routeErrorMessage = errorMessage)
            mutableScrollEvents.emit(RouteScrollEvent)
            return true
        }
        return false
    }

    /**
     * The personal-info screen is passed to the next destination as a JSON string. Afterwards the
     * state returns to `PriceLoaded`, so coming back to this screen allows ordering again.
     */
    private suspend fun handleConfirmResult(result: ConfirmPropositionOrderSelectionResult) = when (result) {
        is ConfirmPropositionOrderSelectionResult.PersonalInfo -> {
            trackCheckout(result.tracking)

            navigator.navigate(
                destination = PersonalInfo(
                    buyingFlow = buyingFlow,
                    personalInfoScreenJsonEncodedString = Json.encodeToString(result.screen)
                )
            )
            mutableState.value = mutableState.value.requireContent()
                .copy(configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded)
        }
    }

    /**
     * No checkout event is sent when the server returns no tracking data.
     */
    private fun trackCheckout(tracking: Tracking?) {
        tracking?.run { analyticsTracker.trackBeginCheckOutEvent(this, buyingFlow) }
    }

    /**
     * Each call cancels the previous refresh, so only the newest edit's request continues. An
     * invalid travel date sends no request and leaves the state as it is. An `OrderNotPossible`
     * state only clears the return-date spinner. Otherwise the selection is built from the current
     * content and priced.
     */
    private fun refreshSelection(returnOnDifferentDateClicked: Boolean? = null) {
        job?.cancel()
        job = viewModelScope.launch {
            val content = mutableState.value.requireContent()
            val isValid = content.screen.travelDate.isValid()
            if (!isValid) return@launch

            val state = content.configureOrderScreenState
            // Once the server reports the order is not possible, no further price requests are
            // made for changes on this screen; only the loading flag is cleared.
            if (state is ConfigureOrderScreenState.OrderNotPossible) {
                mutableState.value = content.copy(isReturnDateLoading = false)
                return@launch
            }

            val orderSelection = createOrderSelection(content, returnOnDifferentDateClicked)
            updatePrice(orderSelection)
        }
    }

    /**
     * Emitted by `checkRouteSelectable` to scroll the UI to the route input.
     */
    data object RouteScrollEvent : ConfigureOrderScrollEvent

    sealed interface State {
        data object Loading : State
        data object Error : State
        /**
         * `screen` is the last server screen plus local edits. `configureOrderScreenState` decides
         * whether ordering is allowed, and only `PriceLoaded` lets `confirmOrder` proceed.
         */
        data class Content(
            val screen: ConfigurePropositionOrderScreen,
            val isReturnDateLoading: Boolean = false,
            val routeErrorMessage: String? = null,
            val configureOrderScreenState: ConfigureOrderScreenState,
        ) : State
    }

    /**
     * Each sheet carries the data it displays: an explainer, or the route options to choose from.
     */
    sealed interface BottomSheetContent {
        data class ExplainerContent(val explainer: Explainer) : BottomSheetContent
        data class FreeRouteChoiceContent(val routeOptions: RouteOptions) : BottomSheetContent
    }
}
