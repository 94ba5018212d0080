/*
 * Runs the screen where a trip ticket order is configured. It loads the screen for the given
 * context string, keeps the user's edits in a Loading/Error/Content state flow, refreshes the
 * price after each edit and finally confirms the order. Each edit handler copies the Content state
 * through updateContentState and then calls refreshPrice. refreshPrice cancels the previous job,
 * builds a TripOrderSelection from the screen and swaps in the screen that the update use case
 * returns. Price refresh and confirmation share orderJob, so a new refresh cancels the running
 * job, and an order tap waits for a running job. Scroll requests travel on a separate shared flow
 * and are cleared by emitting null.
 */
package nl.ns.feature.buytickets.ui.configureorder.trip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import nl.ns.feature.buytickets.extensions.trackAddToCartEvent
import nl.ns.feature.buytickets.extensions.trackBeginCheckOutEvent
import nl.ns.feature.buytickets.navigation.BuyFlowResult
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.PersonalInfo
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScreenState
import nl.ns.feature.buytickets.ui.configureorder.ConfigureOrderScrollEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.CtxRecon
import nl.ns.lib.buytickets.domain.model.PersonalInfoScreen
import nl.ns.lib.buytickets.domain.model.Tracking
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureOrderNumberOfTicketsSelector
import nl.ns.lib.buytickets.domain.model.configureorder.ConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.model.configureorder.ReturnDateSection
import nl.ns.lib.buytickets.domain.model.configureorder.SupplementSection
import nl.ns.lib.buytickets.domain.model.configureorder.TravelClass
import nl.ns.lib.buytickets.domain.model.configureorder.TravelType
import nl.ns.lib.buytickets.domain.model.configureorder.TripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelection
import nl.ns.lib.buytickets.domain.usecase.ConfirmTripOrderSelectionResult
import nl.ns.lib.buytickets.domain.usecase.GetConfigureTripOrderScreen
import nl.ns.lib.buytickets.domain.usecase.UpdateTripOrderSelection
import timber.log.Timber

/**
 * ctxRecon is passed as it stands when loading the screen, and is wrapped in CtxRecon each time a
 * selection is built.
 */
public class ConfigureTripOrderViewModel internal constructor(
    private val ctxRecon: String,
    private val getConfigureTripOrderScreen: GetConfigureTripOrderScreen,
    private val updateTripOrderSelection: UpdateTripOrderSelection,
    private val confirmTripOrderSelection: ConfirmTripOrderSelection,
    private val navigator: BuyTicketsNavigator,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * The shared flow has no replay, so an event emitted while nothing collects is lost, and emit
     * waits until every active collector has taken it.
     */
    val scrollEvent: SharedFlow<ConfigureOrderScrollEvent?>
        get() = scrollEvents

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Null means no explainer bottom sheet is open.
     */
    private val mutableExplainer = MutableStateFlow<Explainer?>(null)
    public val explainer: StateFlow<Explainer?> = mutableExplainer.asStateFlow()

    private val mutableScrollEvents: MutableSharedFlow<ConfigureOrderScrollEvent?> = MutableSharedFlow()
    private val scrollEvents = mutableScrollEvents.asSharedFlow()

    /**
     * Holds the latest price refresh or order confirmation; refreshPrice cancels it and
     * onOrderButtonClicked chains onto its completion.
     */
    private var orderJob: Job? = null
    /**
     * Tracks the add-to-cart event with the same REISPLANNER origin that analyticsOrigin uses,
     * then starts the first load as soon as the view model is built.
     */
    init {
        analyticsTracker.trackAddToCartEvent(Avo.BuyingFlow.REISPLANNER.underlying)
        loadScreen()
    }

    fun onExplainerClicked(
        explainer: Explainer,
    ) {
        mutableExplainer.value = explainer
    }

    fun onExplainerBottomSheetClose() {
        mutableExplainer.value = null
    }

    fun onTravelTypeChanged(selectedTravelType: TravelType) {
        mutableState.updateContentState { state ->
            state.withTravelTypeChanged(selectedTravelType)
        }
        refreshPrice()
    }

    /**
     * takeIf drops the return date section only for ONE_WAY; switching back keeps a null section
     * locally until the refreshed screen replaces it.
     */
    private fun State.Content.withTravelTypeChanged(selectedTravelType: TravelType): State.Content =
        copy(
            screen = screen.copy(
                travelType = screen.travelType.copy(selectedType = selectedTravelType),
                travelDate = screen.travelDate.copy(
                    returnDateSection = screen.travelDate.returnDateSection.takeIf { selectedTravelType != TravelType.ONE_WAY },
                ),
            ),
        )

    /**
     * The tariff section shows as loading until refreshPrice either succeeds or fails, since both
     * paths reset this flag.
     */
    fun onTravelClassChanged(selectedTravelClass: TravelClass) {
        mutableState.updateContentState { requireContent ->
            requireContent.copy(
                screen = requireContent.screen.copy(
                    travelClass = requireContent.screen.travelClass.copy(
                        selectedType = selectedTravelClass,
                    ),
                ),
                isTariffSectionLoading = true,
            )
        }
        refreshPrice()
    }

    /**
     * requireReturnDate throws inside the update lambda when the section is not a Date, for
     * example after ONE_WAY removed it; the state then stays unchanged and the exception reaches
     * the caller.
     */
    fun onReturnDateChanged(returnDate: LocalDate) {
        mutableState.updateContentState { requireContent ->
            val returnDateSection: ReturnDateSection.Date = requireReturnDate(requireContent)
            requireContent.copy(
                screen = requireContent.screen.copy(
                    travelDate = requireContent.screen.travelDate.copy(
                        returnDateSection = returnDateSection.copy(
                            value = returnDate,
                        ),
                    ),
                ),
            )
        }
        refreshPrice()
    }

    fun onNumberOfAdultsChanged(numberOfAdults: Int) {
        mutableState.updateContentState { state ->
            state.withNumberOfAdultsChanged(numberOfAdults)
        }
        refreshPrice()
    }

    private fun State.Content.withNumberOfAdultsChanged(numberOfAdults: Int): State.Content =
        copy(
            screen = screen.copy(
                numberOfTicketsSelection = screen.numberOfTicketsSelection.copy(
                    adults = screen.numberOfTicketsSelection.adults.copy(
                        value = numberOfAdults,
                    ),
                ),
            ),
        )

    fun onNumberOfYouthChanged(numberOfYouth: Int) {
        // Without a youth selector there is nothing to update
        val youth = requireContent(mutableState.value).screen.numberOfTicketsSelection.youth ?: return
        mutableState.updateContentState { state ->
            state.withNumberOfYouthChanged(youth, numberOfYouth)
        }
        refreshPrice()
    }

    /**
     * The youth selector is passed in because the screen's youth field is nullable, and the caller
     * has already checked that it exists.
     */
    private fun State.Content.withNumberOfYouthChanged(
        youth: ConfigureOrderNumberOfTicketsSelector,
        numberOfYouth: Int,
    ): State.Content =
        copy(
            screen = screen.copy(
                numberOfTicketsSelection = screen.numberOfTicketsSelection.copy(
                    youth = youth.copy(
                        value = numberOfYouth,
                    ),
                ),
            ),
        )

    fun onNumberOfChildrenChanged(numberOfChildren: Int) {
        mutableState.updateContentState { state ->
            state.withNumberOfChildrenChanged(numberOfChildren = numberOfChildren)
        }
        refreshPrice()
    }

    private fun State.Content.withNumberOfChildrenChanged(numberOfChildren: Int): State.Content =
        copy(
            screen = screen.copy(
                numberOfTicketsSelection = screen.numberOfTicketsSelection.copy(
                    children = screen.numberOfTicketsSelection.children.copy(
                        value = numberOfChildren,
                    ),
                ),
            ),
        )

    fun onSelectedTariffChanged(tariffId: String) {
        mutableState.updateContentState { requireContent ->
            requireContent.copy(
                screen = requireContent.screen.copy(
                    selectedTariffId = tariffId,
                ),
            )
        }
        refreshPrice()
    }

    fun onDepartureSupplementClicked(selected: Boolean) {
        updateSupplement { supplementSection ->
            supplementSection.withDepartureSupplement(selected)
        }
    }

    fun onReturnSupplementClicked(selected: Boolean) {
        updateSupplement { supplementSection ->
            supplementSection.withReturnSupplement(selected)
        }
    }

    /**
     * A missing section stays missing, so a supplement tap never creates one.
     */
    private fun SupplementSection?.withDepartureSupplement(selected: Boolean): SupplementSection? =
        if (this != null) {
            copy(isDepartureSupplementSelected = selected)
        } else {
            null
        }

    private fun SupplementSection?.withReturnSupplement(selected: Boolean): SupplementSection? =
        if (this != null) {
            copy(isReturnSupplementSelected = selected)
        } else {
            null
        }

    /**
     * Applies the transform to the possibly null section and always refreshes the price
     * afterwards, even when the section was null.
     */
    private fun updateSupplement(update: (SupplementSection?) -> SupplementSection?) {
        mutableState.updateContentState { requireContent ->
            requireContent.copy(
                screen = requireContent.screen.copy(
                    supplementSection = update(requireContent.screen.supplementSection),
                ),
            )
        }
        refreshPrice()
    }

    /**
     * Only here is returnOnDifferentDateClicked true, so the built selection can ask for a return
     * date; the flag is cleared when the refresh ends.
     */
    fun onShowReturnDateButtonClicked() {
        mutableState.updateContentState { state ->
            state.copy(isReturnDateLoading = true)
        }
        refreshPrice(returnOnDifferentDateClicked = true)
    }

    /**
     * Reruns the refresh with the current Content, which after a failure still holds the user's
     * last edits.
     */
    fun onRetryButtonClicked() {
        refreshPrice()
    }

    /**
     * Reloads from scratch and resets the state to Loading first.
     */
    fun onEmptyStateRetryButtonClicked() {
        loadScreen()
    }

    /**
     * Navigation runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun onTariffTermsAndConditionsLinkClicked(link: String) {
        val externalLinkDestination = WebLinkDestination(link)
        viewModelScope.launch {
            navigator.navigate(externalLinkDestination)
        }
    }

    private fun analyticsOrigin(): String = Avo.BuyingFlow.REISPLANNER.underlying

    /**
     * A result without tracking data sends no begin-checkout event.
     */
    private fun trackBeginCheckout(tracking: Tracking?) {
        tracking ?: return
        analyticsTracker.trackBeginCheckOutEvent(tracking, analyticsOrigin())
    }

    /**
     * Cancelling first means only the latest edit's request normally writes its result.
     * Cancellation is cooperative, so an older job that has passed its last suspension point can
     * still finish.
     */
    private fun refreshPrice(returnOnDifferentDateClicked: Boolean = false) {
        orderJob?.cancel()
        orderJob = viewModelScope.launch {
            // Reads the state when the coroutine runs, so it includes every edit applied before it
            // started; if the state is not Content this throws inside the coroutine.
            val content = requireContent(mutableState.value)
            // While ordering is not possible there is no price to refresh, and only the loading
            // flags are cleared.
            if (content.configureOrderScreenState is ConfigureOrderScreenState.OrderNotPossible) {
                mutableState.updateContentState { requireContent ->
                    requireContent.copy(isReturnDateLoading = false, isTariffSectionLoading = false)
                }
                return@launch
            }
            // A null selection means building it threw and was logged, and leads to the generic
            // error branch below. Otherwise the state shows PriceLoading until the use case
            // answers.
            createTripOrderSelectionOrNull(content, returnOnDifferentDateClicked)?.let { tripOrderSelection ->
                mutableState.updateContentState { requireContent ->
                    requireContent.copy(
                        configureOrderScreenState = ConfigureOrderScreenState.PriceLoading,
                    )
                }
                // On success the whole Content is replaced by the returned screen. Local edits
                // count only as far as the returned screen carries them, and the order state is
                // worked out again.
                updateTripOrderSelection(tripOrderSelection)
                    .onSuccess { configureTripOrderScreen: ConfigureTripOrderScreen ->
                        mutableState.value = State.Content(
                            screen = configureTripOrderScreen,
                            isReturnDateLoading = false,
                            isTariffSectionLoading = false,
                            configureOrderScreenState = resolveOrderState(screen = configureTripOrderScreen),
                        )
                        // A date error wins over the supplement highlight, so at most one scroll
                        // event is sent per refresh.
                        if (configureTripOrderScreen.travelDate.errorMessage != null) {
                            mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
                        } else {
                            configureTripOrderScreen.supplementSection?.highlightBox?.let {
                                mutableScrollEvents.emit(SupplementScrollEvent)
                            }
                        }
                    }
                    .onFailure {
                        // Keeps the current screen but adds a generic inline message and
                        // PriceError, which leaves the order button unable to confirm until a
                        // refresh succeeds.
                        mutableState.updateContentState { requireContent ->
                            requireContent.copy(
                                screen = requireContent.screen.copy(
                                    inlineMessage = InlineMessageState.GenericError,
                                ),
                                isReturnDateLoading = false,
                                isTariffSectionLoading = false,
                                configureOrderScreenState = ConfigureOrderScreenState.PriceError,
                            )
                        }
                        mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
                    }
            } ?: run {
                // Same error state as a failed request, used when no selection could be built from
                // the screen.
                mutableState.updateContentState { requireContent ->
                    requireContent.copy(
                        screen = requireContent.screen.copy(
                            inlineMessage = InlineMessageState.GenericError,
                        ),
                        isReturnDateLoading = false,
                        isTariffSectionLoading = false,
                        configureOrderScreenState = ConfigureOrderScreenState.PriceError,
                    )
                }
                mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
            }
        }
    }

    // Applies the change to the current state, which has to be Content
    private fun MutableStateFlow<State>.updateContentState(
        transform: (State.Content) -> State.Content,
    ) {
        // update may run the transform more than once if another write happens at the same time,
        // and requireContent throws IllegalStateException for Loading or Error.
        update { oldState ->
            transform(requireContent(oldState))
        }
    }

    fun onNavigationCloseClick() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow()
        }
    }

    fun onOrderButtonClicked() {
        // a running price refresh is awaited before the order is confirmed
        if ((mutableState.value as? State.Content)?.configureOrderScreenState == ConfigureOrderScreenState.OrderConfirming) return
        orderJob?.invokeOnCompletion {
            launchConfirmOrder()
        } ?: launchConfirmOrder()
    }

    /**
     * Sets orderJob so that a later price refresh cancels this confirmation; an order tap while it
     * is confirming is ignored.
     */
    private fun launchConfirmOrder() {
        orderJob = viewModelScope.launch {
            val content = requireContent(mutableState.value)
            // Confirmation goes ahead only from PriceLoaded. PriceLoading, PriceError,
            // PriceUnknown, OrderNotPossible, or a second queued tap that finds OrderConfirming,
            // all return with no effect.
            if (content.configureOrderScreenState != ConfigureOrderScreenState.PriceLoaded) return@launch
            val orderNotPossibleStateContent = content.copy(configureOrderScreenState = ConfigureOrderScreenState.OrderConfirming)
            // Unlike refreshPrice, a selection that cannot be built is not shown as an inline
            // error here; requireNotNull throws instead.
            val tripOrderSelection = requireNotNull(createTripOrderSelectionOrNull(orderNotPossibleStateContent))
            // The confirming state is published before yield, which gives up the thread once and
            // is a cancellation point, so a refresh started in between cancels this job before the
            // request is sent.
            mutableState.value = orderNotPossibleStateContent
            yield()
            confirmTripOrderSelection(tripOrderSelection = tripOrderSelection)
                .onSuccess { handleConfirmResult(confirmTripOrderSelectionResult = it) }
                .onFailure { showInlineError() }
        }
    }

    /**
     * Closes the flow and reports TICKET_ORDER_NOT_POSSIBLE as its result.
     */
    fun onOrderNotPossibleClicked() {
        viewModelScope.launch {
            navigator.closeBuyTicketsFlow(BuyFlowResult.TICKET_ORDER_NOT_POSSIBLE)
        }
    }

    /**
     * The load is not stored in orderJob. While it runs the state is Loading, so handlers that
     * require Content throw.
     */
    private fun loadScreen() {
        mutableState.value = State.Loading
        viewModelScope.launch {
            getConfigureTripOrderScreen(ctxRecon = ctxRecon)
                .onSuccess { configureTripOrderScreen: ConfigureTripOrderScreen ->
                    mutableState.value = State.Content(
                        screen = configureTripOrderScreen,
                        isReturnDateLoading = false,
                        isTariffSectionLoading = false,
                        configureOrderScreenState = resolveOrderState(configureTripOrderScreen),
                    )
                }.onFailure {
                    mutableState.value = State.Error
                }
        }
    }

    /**
     * The order-not-possible button wins over everything: a screen with that button and an unknown
     * price gives OrderNotPossible; without the button an unknown price gives PriceUnknown,
     * otherwise PriceLoaded.
     */
    private fun resolveOrderState(screen: ConfigureTripOrderScreen): ConfigureOrderScreenState =
        screen.orderNotPossibleButton?.let {
            ConfigureOrderScreenState.OrderNotPossible(orderNotPossibleButton = it)
        } ?: if (screen.totalPrice.isPriceUnknown()) {
            ConfigureOrderScreenState.PriceUnknown
        } else {
            ConfigureOrderScreenState.PriceLoaded
        }

    /**
     * The message includes the actual state so a failed check shows whether it was Loading or
     * Error.
     */
    private fun requireContent(state: State): State.Content =
        checkNotNull(state as? State.Content) { "State is expected to be Content, but was $state" }

    /**
     * Any Exception from building is logged and turned into null; refreshPrice shows a generic
     * error for it, while launchConfirmOrder throws.
     */
    private fun createTripOrderSelectionOrNull(
        content: State.Content,
        returnOnDifferentDateClicked: Boolean = false,
    ): TripOrderSelection? = try {
        content.screen.createTripOrderSelection(
            ctxRecon = CtxRecon(ctxRecon),
            returnOnDifferentDateClicked = returnOnDifferentDateClicked,
        )
    } catch (exception: Exception) {
        Timber.e(exception)
        null
    }

    private fun requireReturnDate(requireContent: State.Content): ReturnDateSection.Date {
        val returnDateSection = requireContent.screen.travelDate.returnDateSection
        require(returnDateSection is ReturnDateSection.Date)
        return returnDateSection
    }

    /**
     * The personal info screen is encoded to a JSON string for the navigation destination. The
     * state is set back to PriceLoaded after navigation, so the order button works again when the
     * user returns.
     */
    private suspend fun handleConfirmResult(confirmTripOrderSelectionResult: ConfirmTripOrderSelectionResult) {
        when (confirmTripOrderSelectionResult) {
            is ConfirmTripOrderSelectionResult.PersonalInfo -> {
                trackBeginCheckout(confirmTripOrderSelectionResult.tracking)
                val personalInfoDestination = PersonalInfo(
                    buyingFlow = analyticsOrigin(),
                    personalInfoScreenJsonEncodedString = Json.encodeToString(
                        serializer = PersonalInfoScreen.serializer(),
                        value = confirmTripOrderSelectionResult.screen,
                    ),
                )
                navigator.navigate(personalInfoDestination)
            }
        }
        mutableState.updateContentState { requireContent ->
            requireContent.copy(
                configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded,
            )
        }
    }

    /**
     * A failed confirmation keeps the screen, shows the generic inline message and goes back to
     * PriceLoaded so the order can be tried again, then scrolls to the message.
     */
    private suspend fun showInlineError() {
        val currentState = requireContent(mutableState.value)
        mutableState.value = currentState.copy(
            screen = currentState.screen.copy(
                inlineMessage = InlineMessageState.GenericError,
            ),
            configureOrderScreenState = ConfigureOrderScreenState.PriceLoaded,
        )
        mutableScrollEvents.emit(ConfigureOrderScrollEvent.InlineMessageScrollEvent)
    }

    /**
     * Emitting null clears the last scroll request; emit suspends, so it runs in a coroutine.
     */
    fun scrollEventConsumed() {
        viewModelScope.launch {
            mutableScrollEvents.emit(null)
        }
    }

    sealed interface State {
        data object Loading : State

        data object Error : State

        /**
         * The two loading flags cover the return date and tariff parts of the screen, while
         * configureOrderScreenState drives the order button's price and ordering state.
         */
        data class Content(
            val screen: ConfigureTripOrderScreen,
            val isReturnDateLoading: Boolean,
            val isTariffSectionLoading: Boolean,
            val configureOrderScreenState: ConfigureOrderScreenState,
        ) : State
    }

    /**
     * Emitted after a successful refresh when the supplement section has a highlight box and the
     * travel date shows no error.
     */
    data object SupplementScrollEvent : ConfigureOrderScrollEvent
}
