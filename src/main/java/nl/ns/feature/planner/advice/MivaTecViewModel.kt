/*
 * Turns the user's edits of the travel request into ModifyAction calls, validates the result and,
 * when it is valid, starts a retrieval; the retrieval's outcome then sets the loading state,
 * toasts, an error state or a one-time navigation. The advice shown in state does not come from
 * that result. It comes from a separate collector that combines the repository's advice with the
 * selected trip. Navigation requests pass through a buffered channel, while the request flow is
 * mirrored into the SavedStateHandle. init can start a plan before any lifecycle callback, and
 * onStart refreshes only when no retrieval is running.
 */
package nl.ns.feature.planner.advice

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.MivaTecDestination
import nl.ns.component.navigation.destinations.PlannerPreferencesDestination
import nl.ns.component.navigation.destinations.SearchDestination
import nl.ns.component.navigation.destinations.TripDetailsDestination
import nl.ns.component.planner.trip.list.item.error.MivaTecErrorMessage
import nl.ns.component.planner.trip.list.state.LoadingState
import nl.ns.component.planner.usecase.GetTravelOptionsFilterCounter
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.analytics.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecMessage
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.options.GetMivaTecOptions
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.lib.mivatec.domain.tooltip.MivaTecFeatureTipRepository
import nl.ns.lib.mivatec.domain.usecase.CleanUpMivaTec
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.nessie.components.form.NesFromToLocation
import org.jetbrains.annotations.VisibleForTesting

/**
 * onActiveTravelRequestChanged stores the request under this key, and init reads it back from the
 * same key.
 */
@VisibleForTesting
const val KEY_TRAVEL_REQUEST = "key-travel-request"

/**
 * Holds the travel advice screen: the trips of the current travel request, their loading state and
 * the navigation the screen asks for. The request itself is owned by the repository and mirrored
 * into the SavedStateHandle.
 */
internal class MivaTecViewModel(
    private val handle: SavedStateHandle,
    private var shouldPlanDirectly: Boolean,
    private val travelRequestRepository: TravelRequestRepository,
    private val mivaTecRepository: MivaTecRepository,
    private val selectedTripRepository: SelectedTripRepository,
    private val modifyTravelRequest: ModifyTravelRequest,
    private val validateTravelRequest: TravelRequestValidator,
    private val logPlanJourneyEvent: LogPlanJourneyEvent,
    private val retrieveMivaTec: RetrieveMivaTec,
    private val cleanUpMivaTec: CleanUpMivaTec,
    private val featureTipRepository: MivaTecFeatureTipRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val featureFlagRepository: FeatureFlagRepository,
    getMivaTecOptions: GetMivaTecOptions,
    getTravelOptionsFilterCounter: GetTravelOptionsFilterCounter,
    travelAssistanceEnabled: TravelAssistanceEnabled,
    private val clock: Clock = Clock.systemDefaultZone(),
) : ViewModel(),
    DefaultLifecycleObserver,
    TripIntentReceiver {

    /**
     * Each state fully replaces the one before it; an Error or InvalidTravelRequest lasts only
     * until observeMivaTec emits again, for example on a new selection.
     */
    sealed interface State {
        data object Initializing : State

        data class MivaTecAvailable(
            val mivaTec: MivaTec,
            val selectedTrip: Trip?,
        ) : State {
            /**
             * This is read from mivaTec on each access and is not stored, so equality depends on
             * mivaTec and selectedTrip only.
             */
            val message: MivaTecMessage? get() = mivaTec.message
        }

        data class InvalidTravelRequest(val error: TravelRequestValidationError) : State

        data class Error(val message: MivaTecErrorMessage) : State
    }

    /**
     * Three places write this value: the observeMivaTec collector, handleTravelRequestModification
     * and onMivaTecError. Whichever writes last decides what is shown.
     */
    private val _state = MutableStateFlow<State>(State.Initializing)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * retrieve sets this before its coroutine starts, and both result handlers reset it to Idle;
     * onStart treats Idle as "nothing running".
     */
    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    /**
     * Each emitted request is written to the saved state and date-checked while something collects
     * the flow.
     */
    val travelRequest: StateFlow<TravelRequest> = travelRequestRepository.travelRequest
        .onEach { onActiveTravelRequestChanged(it) }
        .stateIn(viewModelScope, WhileSubscribed(), travelRequestRepository.currentTravelRequest)

    /**
     * This starts empty, and with WhileSubscribed the upstream only runs while the UI collects.
     */
    val customizationOptions: StateFlow<List<MivaTecOption>> = getMivaTecOptions()
        .stateIn(viewModelScope, WhileSubscribed(), emptyList())

    /**
     * This holds 0 until the use case emits its first count.
     */
    val optionsFilterCounterFlow: StateFlow<Int> = getTravelOptionsFilterCounter()
        .stateIn(viewModelScope, WhileSubscribed(), 0)

    /**
     * A null value means no tip is shown until the repository emits one.
     */
    val activeFeatureTip: StateFlow<FeatureTip?> = featureTipRepository.getActiveFeatureTip()
        .stateIn(viewModelScope, WhileSubscribed(), null)

    /**
     * This is passed through without the stateIn sharing used by the other flows.
     */
    val travelAssistanceEnabledFlow: StateFlow<Boolean> = travelAssistanceEnabled.stream

    /**
     * Only one toast is held at a time, so a new warning replaces one not yet dismissed; only
     * onWarningToastDismissed clears it.
     */
    private val _warningMessageToast = MutableStateFlow<MessageToast?>(null)
    val warningMessageToast: StateFlow<MessageToast?> = _warningMessageToast.asStateFlow()

    /**
     * Each destination is delivered once, to the one collector that takes it.
     */
    private val navigationChannel = Channel<Destination>(Channel.BUFFERED)
    /**
     * Destinations sent before the screen starts collecting wait in the buffer instead of being
     * dropped by a missing collector.
     */
    val navigationDestination: Flow<Destination> = navigationChannel.receiveAsFlow()

    /**
     * This getter reads the repository's current value on every access and caches nothing.
     */
    private val currentMivaTec get() = mivaTecRepository.currentMivaTec
    private val currentTravelRequest get() = travelRequestRepository.currentTravelRequest

    /**
     * A restored request goes through Replace, so it is validated like a fresh one. Its retrieve
     * marks loading as non-Idle at once, so the first onStart then skips its own refresh.
     */
    init {
        // A request restored from saved state is planned again after process death.
        handle.get<TravelRequest>(KEY_TRAVEL_REQUEST)?.let { onTravelRequestUpdated(it) }
        observeMivaTec()
    }

    /**
     * DefaultLifecycleObserver calls this each time the observed owner reaches STARTED, for
     * example when the user returns to the screen.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Only the shown advice is refreshed; a first load also goes through here.
        if (_loadingState.value == LoadingState.Idle) {
            retrieve(RetrieveMivaTec.Action.OptionalRefresh, LoadingState.Loading)
        }
    }

    /**
     * This runs once, when the ViewModel is discarded, so the cleanup use case runs at the end of
     * the screen's lifetime and not on every stop.
     */
    override fun onCleared() {
        super.onCleared()
        cleanUpMivaTec()
    }

    private fun navigate(destination: Destination) {
        // trySend does not suspend, so plain click handlers can call navigate.
        navigationChannel.trySend(destination)
    }

    /**
     * combine waits until both flows have emitted once. After that, any new advice or any
     * selection change (selectTrip, resetSelection) rebuilds MivaTecAvailable.
     */
    private fun observeMivaTec() {
        // No state is emitted until the first advice arrives.
        combine(
            mivaTecRepository.mivaTec.filterNotNull(),
            selectedTripRepository.selectedTrip,
        ) { mivaTec, trip ->
            _state.value = State.MivaTecAvailable(mivaTec = mivaTec, selectedTrip = trip)
        }.launchIn(viewModelScope)
    }

    /**
     * This is reached only through onEach on travelRequest, so it runs only while that flow is
     * being collected.
     */
    private fun onActiveTravelRequestChanged(travelRequest: TravelRequest) {
        handle[KEY_TRAVEL_REQUEST] = travelRequest
        checkPlannedDate(travelRequest)
    }

    /**
     * The toast appears when the planned moment has passed and falls on a different day-of-year.
     * For example, planned on day 99 while it is now day 100 shows the toast, but 08:00 versus
     * 10:00 on the same day does not. A request without dateTime is not checked.
     */
    private fun checkPlannedDate(currentRequest: TravelRequest) {
        val plannedDate = currentRequest.dateTime ?: return
        val currentDate = ZonedDateTime.now(clock)
        if (plannedDate.isBefore(currentDate) && plannedDate.dayOfYear != currentDate.dayOfYear) {
            _warningMessageToast.value = MessageToast(
                message = ResString.ResId(R.string.travel_planner_trips_list_planning_in_the_past),
                type = MessageToastType.ERROR,
            )
        }
    }

    /**
     * This is the single entry point for every request edit: the use case applies the action and
     * returns the request, the validator checks it, and only a request with no errors goes on to
     * planTrip. Loading state is left untouched when validation fails.
     */
    private fun handleTravelRequestModification(action: ModifyAction) {
        val travelRequestToPlan = modifyTravelRequest(action)
        val validationErrors = validateTravelRequest(travelRequestToPlan)

        // Only the first validation error is shown; an invalid request is not planned.
        if (validationErrors.isEmpty()) {
            planTrip(travelRequestToPlan)
        } else {
            _state.value = State.InvalidTravelRequest(validationErrors.first())
        }
    }

    /**
     * A new plan always logs the journey event and asks for ForceRefresh; loading more trips and
     * refreshing skip the logging.
     */
    private fun planTrip(request: TravelRequest) {
        // The old selection may not exist in the new advice.
        selectedTripRepository.resetSelection()
        logPlanJourneyEvent(request)
        retrieve(RetrieveMivaTec.Action.ForceRefresh, LoadingState.Loading)
    }

    /**
     * The loading value is set synchronously, before the launch, so a caller that checks it right
     * after (onStart) already sees it as non-Idle.
     */
    private fun retrieve(action: RetrieveMivaTec.Action, loading: LoadingState) {
        _loadingState.value = loading
        viewModelScope.launch {
            when (val result = retrieveMivaTec(action)) {
                is MivaTecResult.Success -> onMivaTecAvailable(result.data)
                is MivaTecResult.Error -> onMivaTecError(result)
            }
        }
    }

    /**
     * The advice itself reaches state through observeMivaTec; success here only ends loading and
     * may navigate.
     */
    private fun onMivaTecAvailable(mivaTec: MivaTec) {
        _loadingState.value = LoadingState.Idle
        openTripDetailsIfNecessary(mivaTec)
    }

    /**
     * Every error first ends loading; each case below then picks between a toast, an error state
     * and a new plan.
     */
    private fun onMivaTecError(error: MivaTecResult.Error) {
        _loadingState.value = LoadingState.Idle

        when (error) {
            is MivaTecResult.Error.InvalidDate -> {
                // This replanning goes through handleTravelRequestModification, so it is validated
                // and then runs planTrip like any other edit.
                _warningMessageToast.value = MessageToast(
                    message = ResString.ResId(R.string.travel_planner_trips_list_invalid_date_warning),
                    type = MessageToastType.ERROR,
                )
                // The request is planned again as a departure from now.
                handleTravelRequestModification(
                    ModifyAction.ChangeDate(selectedDateTime = LocalDateTime.now(clock), isDeparture = true),
                )
            }

            // With no advice yet on screen, the full-screen NoInternet error is shown instead.
            MivaTecResult.Error.NoInternet -> {
                // Advice on screen stays visible; only a toast tells the request failed.
                if (_state.value is State.MivaTecAvailable) {
                    _warningMessageToast.value = MessageToast(
                        message = ResString.ResId(R.string.global_error_no_internet_retry),
                        type = MessageToastType.ERROR,
                    )
                } else {
                    _state.value = State.Error(MivaTecErrorMessage.NoInternet())
                }
            }

            is MivaTecResult.Error.IdenticalOriginDestination -> _state.value = State.Error(customOrNoAdvice(error.message))
            is MivaTecResult.Error.InvalidConfiguration -> _state.value = State.Error(customOrNoAdvice(error.message))
            is MivaTecResult.Error.ServerMessage -> _state.value = State.Error(customOrNoAdvice(error.message))
            // Generic carries no text, so it always shows NoAdvice.
            MivaTecResult.Error.Generic -> _state.value = State.Error(MivaTecErrorMessage.NoAdvice())
        }
    }

    /**
     * A server text becomes a Custom message shown verbatim, and an empty text falls back to
     * NoAdvice. For example, "x" gives Custom(String("x")).
     */
    private fun customOrNoAdvice(message: String): MivaTecErrorMessage =
        if (message.isNotEmpty()) MivaTecErrorMessage.Custom(ResString.String(message)) else MivaTecErrorMessage.NoAdvice()

    /**
     * This runs after every successful retrieval, including refresh and load-more, for as long as
     * shouldPlanDirectly is true and the advice has an optimal trip.
     */
    private fun openTripDetailsIfNecessary(mivaTec: MivaTec) {
        val bestTrip = mivaTec.optimalTrip
        // onNavigateToTripDetails clears the flag, so a later update does not navigate again.
        if (shouldPlanDirectly && bestTrip != null) {
            navigate(TripDetailsDestination.Home(bestTrip))
        }
    }

    /**
     * Nothing in this class sets the flag back to true, so auto-opening trip details can happen
     * only until this is called.
     */
    fun onNavigateToTripDetails() {
        shouldPlanDirectly = false
    }

    fun onDateTimeSelected(selectedDateTime: LocalDateTime, isDeparture: Boolean) {
        handleTravelRequestModification(ModifyAction.ChangeDate(selectedDateTime, isDeparture))
    }

    /**
     * Only the three trip search types are accepted; null or any other SearchType throws an
     * IllegalStateException from error(). These are the same three types that onLocationClick
     * sends to search.
     */
    fun onLocationSelected(location: Location, locationType: SearchType?) {
        val position = when (locationType) {
            SearchType.TRIP_ORIGIN -> LocationType.FROM
            SearchType.TRIP_VIA_STATION -> LocationType.VIA
            SearchType.TRIP_DESTINATION -> LocationType.TO
            else -> error("Cannot select a nearby location here")
        }
        handleTravelRequestModification(ModifyAction.ChangeLocation(location, position))
    }

    /**
     * init also calls this to replan a request restored from saved state.
     */
    fun onTravelRequestUpdated(travelRequest: TravelRequest) {
        handleTravelRequestModification(ModifyAction.Replace(travelRequest))
    }

    /**
     * Each direction logs its own analytics event before the retrieval starts.
     */
    private fun loadTrips(updatePosition: MivaTecUpdatePosition) {
        when (updatePosition) {
            MivaTecUpdatePosition.START -> analyticsTracker.trackEvent("tripadvice_load_earlier")
            MivaTecUpdatePosition.END -> analyticsTracker.trackEvent("tripadvice_load_later")
        }
        // Loading more keeps the chosen trip in place.
        retrieve(RetrieveMivaTec.Action.LoadMoreTrips(updatePosition), LoadingState.Loading)
    }

    override fun onEarlierClick() = loadTrips(MivaTecUpdatePosition.START)

    override fun onLaterClick() = loadTrips(MivaTecUpdatePosition.END)

    /**
     * Unlike planTrip, this clears the selection without validating or logging the request. It
     * also uses Refreshing rather than Loading, so Loader's progress bar stays hidden.
     */
    override fun onRefresh() {
        analyticsTracker.trackEvent("tripadvice_load_update")
        selectedTripRepository.resetSelection()
        retrieve(RetrieveMivaTec.Action.ForceRefresh, LoadingState.Refreshing)
    }

    override fun onModalityChange(terminus: Terminus?, modality: PlannableModality) {
        handleTravelRequestModification(ModifyAction.ChangeModality(terminus, modality))
    }

    /**
     * The trip is selected by its ctxRecon before navigating, so observeMivaTec re-emits with this
     * trip selected.
     */
    override fun onTripClick(trip: Trip) {
        selectedTripRepository.selectTrip(trip.ctxRecon)
        navigate(TripDetailsDestination.Home(trip))
    }

    override fun onFeatureTipDismissed(tip: FeatureTip) {
        featureTipRepository.disableFeatureTip(tip)
    }

    /**
     * Exactly one id opens that disruption's detail, always typed as MAINTENANCE. Zero ids or
     * several, for example ["a","b"], open the overview.
     */
    override fun onDisruptionMessageClick(disruptionIds: List<String>) {
        navigate(
            disruptionIds.singleOrNull()
                ?.let { DisruptionsDestination.Detail(id = it, type = DisruptionType.MAINTENANCE) }
                ?: DisruptionsDestination.Overview,
        )
    }

    override fun onWarningToastDismissed() {
        _warningMessageToast.value = null
    }

    /**
     * This mapping is the inverse of the one in onLocationSelected.
     */
    override fun onLocationClick(location: NesFromToLocation) {
        val searchType = when (location) {
            NesFromToLocation.From -> SearchType.TRIP_ORIGIN
            NesFromToLocation.To -> SearchType.TRIP_DESTINATION
            NesFromToLocation.Via -> SearchType.TRIP_VIA_STATION
        }
        navigate(SearchDestination.Search(searchType))
    }

    override fun onSwitchFromTo() {
        handleTravelRequestModification(ModifyAction.SwitchFromTo)
    }

    override fun onRemoveVia() {
        handleTravelRequestModification(ModifyAction.RemoveVia)
    }

    /**
     * The request is read from the repository at click time rather than from the travelRequest
     * flow, so this works even when the flow is not collected. The feature flag is also read per
     * click.
     */
    override fun onDateClick() {
        val travelRequest = currentTravelRequest
        // Without a date the picker opens at the current time.
        val dateTime = travelRequest.dateTime ?: ZonedDateTime.now(clock)
        navigate(
            MivaTecDestination.TimePicker(
                isDeparture = travelRequest.isDeparture,
                date = dateTime.toLocalDateTime(),
                showPriceTimeDeal = featureFlagRepository[FeatureFlag.SingleValue.PriceTimeDealDatePickerCampaign],
            ),
        )
    }

    override fun onOptionsClick() {
        navigate(PlannerPreferencesDestination.ChangeTravelOptions)
    }

    override fun onBackClick() {
        navigate(GlobalDestination.Back)
    }

    /**
     * The settings action leads to the advice display options, while onOptionsClick leads to the
     * travel options.
     */
    override fun onPreferencesClick() {
        navigate(MivaTecDestination.AdviceDisplayOptions)
    }
}
