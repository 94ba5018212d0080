/*
 * Drives the trip details screen: it picks the trip to show from the navigation arguments, fetches
 * and refreshes it, and exposes view state, pager models and one-off events to the UI. The main
 * view state lives in the SavedStateHandle under one key, so every change goes through setState,
 * while loading, refresh, calendar and bffState values live in in-memory flows. On each resume it
 * tracks the screen, refreshes the trip, loads registrations and may prompt an in-app review; a
 * timer started at construction can show a customer effort survey once. When the redesign
 * preference is active, each successful fetch, page change or redesign toggle reloads detail data
 * for the selected trip through one cancellable job. The TripDetailsInteraction overrides turn
 * user actions into navigation, browse or toast updates.
 */
package nl.ns.feature.planner.trip

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.navigation.arguments.TripDetailsNavArgs
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.DisruptionsDestination
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.destinations.GlobalDestination
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.destinations.TravelPlannerDestination
import nl.ns.component.navigation.destinations.TripNotificationsNavigationDestination
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.component.sharing.CalendarEvent
import nl.ns.component.sharing.ShareTextContent
import nl.ns.feature.planner.domain.repository.RedesignPrefsRepo
import nl.ns.feature.planner.trip.mappers.TripUiModelMapper
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType
import nl.ns.feature.planner.trip.models.TripBffModel
import nl.ns.feature.planner.trip.models.TripDetailsBffState
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.feature.planner.trip.models.TripUiModel
import nl.ns.feature.planner.trip.sharing.calendar.CalendarEventGenerator
import nl.ns.feature.planner.trip.sharing.trip.TripShareContentGenerator
import nl.ns.feature.planner.trip.ui.redesign.pager.TripDetailsInteraction
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.feedback.BooleanProperty
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.framework.remoteconfig.FeatureFlagParameterRepository
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.featuretip.domain.usecase.FeatureTipEnabler
import nl.ns.lib.inappreview.domain.model.InAppReviewScenario
import nl.ns.lib.inappreview.domain.usecase.ShouldPromptInAppReview
import nl.ns.lib.locations.Location
import nl.ns.lib.locations.Station
import nl.ns.lib.mijnns.GetNSInternationalUrl
import nl.ns.lib.welnetia.domain.model.WelneTiaFilter
import nl.ns.lib.registerjourney.domain.TripNotificationPreferencesRepository
import nl.ns.lib.registerjourney.domain.usecase.ToggleKeepTrip
import nl.ns.lib.registerjourney.domain.usecase.ToggleKeepTripResult
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.usecase.FetchTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetPagerTripsForLastAdvice
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.core.travelplanner.domain.model.CtxRecon
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.MessageType
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.getRitnummersFromTrip
import nl.ns.core.travelplanner.domain.model.getTimestampsFromTrip
import nl.ns.core.travelplanner.domain.model.getUicCodesFromTrip
import nl.ns.lib.tripdetails.domain.model.TripDetailsResult
import nl.ns.lib.tripdetails.domain.usecase.GetTripDetails
import timber.log.Timber

/**
 * Acts both as the screen's ViewModel and as a lifecycle observer, so onResume and onPause must be
 * forwarded from a LifecycleOwner that registers this instance.
 */
@Suppress("detekt:TooManyFunctions")
class TripDetailsViewModel(
    private val savedState: SavedStateHandle,
    private val navArgs: TripDetailsNavArgs,
    private val selectedTripRepository: SelectedTripRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val tripUiModelMapper: TripUiModelMapper,
    private val fetchTrip: FetchTrip,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val getNSInternationalUrl: GetNSInternationalUrl,
    private val toggleKeepTrip: ToggleKeepTrip,
    private val tripNotificationPreferencesRepository: TripNotificationPreferencesRepository,
    private val generateTripShareContent: TripShareContentGenerator,
    private val generateCalendarEvent: CalendarEventGenerator,
    private val featureTipEnabler: FeatureTipEnabler,
    private val shouldPromptInAppReview: ShouldPromptInAppReview,
    private val featureFlagRepository: FeatureFlagRepository,
    private val parameterRepository: FeatureFlagParameterRepository,
    private val getPagerTripsForLastAdvice: GetPagerTripsForLastAdvice,
    private val getTripDetails: GetTripDetails,
    private val redesignRepo: RedesignPrefsRepo,
) : ViewModel(), DefaultLifecycleObserver, TripDetailsInteraction {
    /**
     * Kept only in memory, so the survey can appear at most once per ViewModel instance; it is not
     * written to the SavedStateHandle.
     */
    private var surveyShown = false

    /**
     * True while share text or a calendar event is being generated; both actions reset it to false
     * once generation returns, whichever branch runs.
     */
    private val loadingMutableFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingMutableFlow.asStateFlow()

    /**
     * With no replay, an event emitted while nobody collects is dropped; the single extra buffer
     * slot lets tryEmit succeed without suspending while a collector is still busy with the
     * previous event.
     */
    private val eventMutableFlow = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val event: SharedFlow<Event> = eventMutableFlow.asSharedFlow()

    /**
     * Unlike events, a generated calendar event stays here until clearCalendarShare resets it to
     * null, so the UI must clear it after handling it or it is handled again.
     */
    private val calendarShareMutableFlow = MutableStateFlow<CalendarEvent?>(null)
    val calendarShareFlow: Flow<CalendarEvent?> = calendarShareMutableFlow

    /**
     * Guards refreshTripData against overlapping fetches and tells the UI whether to show a
     * pull-to-refresh indicator.
     */
    private val refreshStateMutableFlow = MutableStateFlow<RefreshState>(RefreshState.Idle)
    val refreshState: StateFlow<RefreshState> = refreshStateMutableFlow.asStateFlow()

    /**
     * Refreshing carries showLoadingIndicator so background refreshes (on resume) can run without
     * a visible spinner, while manual refreshes show one.
     */
    sealed interface RefreshState {
        data object Idle : RefreshState
        data class Refreshing(val showLoadingIndicator: Boolean) : RefreshState
    }

    // Shows the customer effort survey after the configured delay, unless the delay is disabled
    private var refreshJob = viewModelScope.launch {
        // Long.MIN_VALUE marks the disabled case; any other value is read as seconds, so 30 delays
        // the survey by 30 seconds before showCustomerEffortSurvey runs.
        parameterRepository.travelPlannerSurveyDelay
            .takeIf { it != Long.MIN_VALUE }
            ?.let { surveyDelay ->
                delay(surveyDelay.toDuration(DurationUnit.SECONDS))
                showCustomerEffortSurvey()
            }
    }

    /**
     * The createInitialState argument is evaluated on every construction; for a preloaded trip
     * that also launches the pager load, even when the handle already holds a restored state under
     * KEY_STATE.
     */
    val state: StateFlow<TripDetailsViewState> = savedState.getStateFlow(
        key = KEY_STATE,
        initialValue = createInitialState(),
    )

    /**
     * Starts in Loading only when the redesign is active; otherwise Unsupported, which
     * onRefreshBff also sets whenever the redesign is off.
     */
    private val bffStateMutableFlow = MutableStateFlow(
        if (redesignRepo.isRedesignActive()) TripDetailsBffState.Loading else TripDetailsBffState.Unsupported,
    )

    /**
     * Exposed as read-only by its declared type; writes go only through bffStateMutableFlow.
     */
    internal val bffState: StateFlow<TripDetailsBffState> = bffStateMutableFlow

    /**
     * Holds the latest detail request so a new request can cancel the previous one and a late
     * response for an older trip cannot overwrite the current one.
     */
    private var bffJob: Job? = null

    /**
     * Recomputes on any change to the view state, the bffState or the notification registrations;
     * any non-Content state yields an empty list, and SharingStarted.Lazily keeps it running from
     * the first collector until viewModelScope ends.
     */
    val tripUiModels: StateFlow<List<TripUiModel>> = combine(
        state,
        bffState,
        tripNotificationPreferencesRepository.getRegistrationsTripsFlow(),
    ) { state, bffState, registrations ->
        when (state) {
            is TripDetailsViewState.Content -> tripUiModelMapper.map(state.trips, registrations).map { model ->
                model.copy(
                    bffState = when {
                        // Only the selected page gets the live bffState, matched by equality with
                        // selectedTrip; for example, with trips [A, B, C] and B selected, A and C
                        // get the placeholder state below.
                        model.trip == state.selectedTrip -> bffState
                        // Non-selected pages show Loading while the redesign is active, because
                        // their data is fetched only once the user swipes to them in
                        // onPageChanged.
                        redesignRepo.isRedesignActive() -> TripDetailsBffState.Loading
                        else -> TripDetailsBffState.Unsupported
                    },
                )
            }

            else -> emptyList()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Seeded from the enabler once at construction; after that it changes only when
     * onNotificationsFeatureTipClick re-reads the enabler.
     */
    private val featureTipActiveMutableFlow =
        MutableStateFlow(featureTipEnabler.isFeatureTipActive(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON))
    val isFeatureTipActive: StateFlow<Boolean> = featureTipActiveMutableFlow

    private fun showInAppReview() {
        // The scenario is fixed, and shouldPromptInAppReview decides on each resume whether the
        // prompt is due; if it is not, nothing is emitted.
        val scenario = InAppReviewScenario.SUCCESSFUL_TICKET_SALE
        if (shouldPromptInAppReview(scenario)) {
            eventMutableFlow.tryEmit(Event.Navigate(destination = GlobalDestination.InAppReview(scenario)))
        }
    }

    /**
     * Removes the trip passed in through the saved state once the preloaded trip is in use.
     */
    private fun clearTripArguments() {
        savedState.remove<Trip>(KEY_ARGS_TRIP)
    }

    /**
     * Deep links carry only raw ctxRecon strings and station names, so they start in Loading with
     * those names until the first refresh in onResume fetches the trip.
     */
    private fun createInitialState(): TripDetailsViewState = when (val args = navArgs) {
        is TripDetailsNavArgs.PreloadedSelectedTrip -> {
            // Launched before the content is built, so the screen shows the single preloaded trip
            // at once and the pager list replaces it when the lookup returns.
            loadPagerTrips(args.selectedTrip)
            buildContent(trips = listOf(element = args.selectedTrip), selectedTrip = args.selectedTrip)
        }

        is TripDetailsNavArgs.TripLink -> TripDetailsViewState.Loading(args.originName, args.destinationName)

        is TripDetailsNavArgs.WidgetLink -> TripDetailsViewState.Loading(args.originName, args.destinationName)
    }

    private fun loadPagerTrips(trip: Trip) {
        clearTripArguments()

        viewModelScope.launch {
            // The fetched list replaces the one-element list from createInitialState, and the
            // preloaded trip stays selected.
            val trips = getPagerTripsForLastAdvice(trip)
            setState(buildContent(trips = trips, selectedTrip = trip))
        }
    }

    /**
     * The redesign flag and the toggle feature flag are read each time content is built, so every
     * rebuilt Content reflects their current values.
     */
    private fun buildContent(trips: List<Trip>, selectedTrip: Trip) = TripDetailsViewState.Content(
        selectedTrip = selectedTrip,
        trips = trips,
        isRedesign = redesignRepo.isRedesignActive(),
        showRedesignToggle = featureFlagRepository[FeatureFlag.SingleValue.TripDetailsRedesignToggle],
    )

    /**
     * Content takes the selected trip's ctxRecon; before content exists, the navigation arguments
     * supply it, wrapping the raw string for both link types.
     */
    private fun resolveCtxRecon(currentState: TripDetailsViewState): CtxRecon = when (currentState) {
        is TripDetailsViewState.Content -> currentState.selectedTrip.ctxRecon
        else -> when (val args = navArgs) {
            is TripDetailsNavArgs.PreloadedSelectedTrip -> args.selectedTrip.ctxRecon
            is TripDetailsNavArgs.WidgetLink -> CtxRecon(args.rawCtxRecon)
            is TripDetailsNavArgs.TripLink -> CtxRecon(args.rawCtxRecon)
            else -> error("If there is no content yet then the screen should have been opened with a deep link")
        }
    }

    /**
     * Read once, so the merged state and the decision to load detail data use the same redesign
     * value.
     */
    private fun onFetchResult(result: FetchTripResult) {
        val redesignActive = redesignRepo.isRedesignActive()

        if (result is FetchTripResult.Success) {
            // withUpdatedTrip merges the fetched trip into whatever state is current, and the
            // refresh guard is lifted before detail data is requested.
            setState(state.value.withUpdatedTrip(result.trip, redesignActive))
            refreshStateMutableFlow.value = RefreshState.Idle
            if (redesignActive) {
                onRefreshBff(result.trip.ctxRecon)
            }
        } else if (state.value is TripDetailsViewState.Content) {
            refreshStateMutableFlow.value = RefreshState.Idle
            showMessage(
                MessageToast(
                    message = ResString.ResId(R.string.travel_planner_trip_detail_refresh_failed),
                    type = MessageToastType.ERROR,
                ),
            )
        } else {
            val previousState = state.value
            // Without content, the failure replaces the screen with an error state that keeps the
            // origin and destination names from the previous state.
            when (result as FetchTripResult.Failure) {
                FetchTripResult.Failure.GenericError,
                FetchTripResult.Failure.NetworkError,
                FetchTripResult.Failure.NotFound,
                -> setState(
                    TripDetailsViewState.Error(
                        originName = previousState.originName,
                        destinationName = previousState.destinationName,
                        messageResId = when (result) {
                            // Each failure kind picks its own message, and canRetry is false only
                            // for NotFound, since retrying a trip that was not found would not
                            // help.
                            FetchTripResult.Failure.GenericError -> R.string.global_error_retry
                            FetchTripResult.Failure.NetworkError -> R.string.trip_detail_error_network_default
                            FetchTripResult.Failure.NotFound -> R.string.trip_detail_error_not_found
                        },
                        canRetry = result != FetchTripResult.Failure.NotFound,
                    ),
                )
            }
            // Cleared in every branch; otherwise the guard in refreshTripData would block all
            // later refreshes.
            refreshStateMutableFlow.value = RefreshState.Idle
        }
    }

    /**
     * Fire-and-forget: the result reaches tripUiModels through getRegistrationsTripsFlow, not
     * through this call.
     */
    private fun loadRegistrations() {
        viewModelScope.launch {
            tripNotificationPreferencesRepository.loadRegistrationsTripsFromDatabase()
        }
    }

    /**
     * Opens the map at the location's coordinates with the given filters preselected; no location
     * id is passed, unlike navigateToStationDetails.
     */
    private fun navigateToWelneTia(location: Location, selectedFilters: List<WelneTiaFilter.FilterDescriptor>) {
        eventMutableFlow.tryEmit(
            Event.Navigate(
                WelneTiaDestination.HomeWithLocation(
                    latLng = LatLng(
                        latitude = location.latitude,
                        longitude = location.longitude,
                    ),
                    selectedFilters = selectedFilters,
                ),
            ),
        )
    }

    /**
     * A station without a location id sends an empty id string instead of null.
     */
    private fun navigateToStationDetails(station: Station) {
        eventMutableFlow.tryEmit(
            Event.Navigate(
                WelneTiaDestination.HomeWithSelectedLocation(
                    latLng = LatLng(station.latitude, station.longitude),
                    welneTiaLocationId = station.welneTiaLocationId?.value.orEmpty(),
                ),
            ),
        )
    }

    /**
     * The early return keeps the survey to one showing, whether the trigger is the delay timer or
     * a later resume.
     */
    private fun showCustomerEffortSurvey() {
        if (surveyShown) return
        eventMutableFlow.tryEmit(
            Event.ShowCustomerEffortScoreSurvey(
                plannedWithNsra = BooleanProperty("plannedWithNsra", travelAssistanceEnabled.isEnabled),
                redesign = BooleanProperty("redesign", redesignRepo.isRedesignActive()),
            ),
        )
        surveyShown = true
    }

    private fun refreshTripData(manualRefresh: Boolean) {
        // Only one fetch runs at a time; a resume or manual refresh during a fetch is ignored, not
        // queued.
        if (refreshState.value is RefreshState.Refreshing) return

        val currentState = state.value
        val ctxRecon = resolveCtxRecon(currentState)

        // With content, only a manual refresh shows the indicator; without content (first load or
        // after an error), the screen switches to Loading and the indicator stays hidden because
        // the whole screen shows progress.
        if (currentState is TripDetailsViewState.Content) {
            refreshStateMutableFlow.value = RefreshState.Refreshing(showLoadingIndicator = manualRefresh)
        } else {
            refreshStateMutableFlow.value = RefreshState.Refreshing(showLoadingIndicator = false)
            setState(TripDetailsViewState.Loading(currentState.originName, currentState.destinationName))
        }

        viewModelScope.launch {
            // onFetchResult always resets refreshState to Idle, which is what lets the next
            // refresh through the guard above.
            onFetchResult(fetchTrip(ctxRecon.value))
        }
    }

    /**
     * Writing through the handle is what updates state, since state is the handle's StateFlow for
     * the same key.
     */
    private fun setState(value: TripDetailsViewState) {
        savedState[KEY_STATE] = value
    }

    private fun showMessage(message: MessageToast?) {
        // Passing null clears the toast; both paths rebuild the current state via withMessage, so
        // they apply to any state type.
        setState(value = state.value.withMessage(messageToast = message))
    }

    /**
     * The screen name follows the current redesign preference, so onToggleRedesign calls this
     * again after switching.
     */
    private fun trackScreen() {
        analyticsTracker.trackScreen(
            if (redesignRepo.isRedesignActive()) {
                Avo.ScreenName.JOURNEY
            } else {
                Avo.ScreenName.JOURNEY_OLDDESIGN
            },
        )
    }

    /**
     * onCreate, onStart, onStop and onDestroy only call the default no-op implementations of
     * DefaultLifecycleObserver.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so returning to the screen tracks it again and refetches the trip
        // without a visible indicator.
        trackScreen()
        refreshTripData(manualRefresh = false)
        loadRegistrations()
        showInAppReview()

        if (!surveyShown) {
            // Only attempted while no survey has been shown; the delay timer is launched in the
            // property initializer at construction.
            refreshJob.start()
        }
    }

    override fun onSaveActionClick(trip: Trip) {
        // Tracked before the toggle result is known, so success and failure are both counted.
        analyticsTracker.trackEvent(Avo.AvoEvent.JourneyDetailSaveTripEvent)
        viewModelScope.launch {
            showMessage(
                message = when (toggleKeepTrip(trip = trip)) {
                    ToggleKeepTripResult.SAVED -> MessageToast(
                        message = ResString.ResId(R.string.trip_notifications_keep_trip_save_success_message),
                        type = MessageToastType.DEFAULT,
                    )

                    ToggleKeepTripResult.SAVING_FAILED -> MessageToast(
                        message = ResString.ResId(R.string.trip_notifications_keep_trip_save_error_message),
                        type = MessageToastType.ERROR,
                    )

                    ToggleKeepTripResult.REMOVED -> MessageToast(
                        message = ResString.ResId(R.string.trip_notifications_keep_trip_remove_success_message),
                        type = MessageToastType.DEFAULT,
                    )

                    ToggleKeepTripResult.REMOVING_FAILED -> MessageToast(
                        message = ResString.ResId(R.string.trip_notifications_keep_trip_remove_error_message),
                        type = MessageToastType.ERROR,
                    )
                },
            )
        }
    }

    override fun onShareActionClick(trip: Trip) {
        loadingMutableFlow.value = true

        viewModelScope.launch {
            // A null share text means generation failed and shows a generic error toast instead of
            // emitting ShareTrip.
            generateTripShareContent(trip = trip)?.let { shareText ->
                eventMutableFlow.tryEmit(
                    value = Event.ShareTrip(shareText),
                )
            } ?: showMessage(
                message = MessageToast(
                    message = ResString.ResId(R.string.global_error_unknown),
                    type = MessageToastType.ERROR,
                ),
            )

            loadingMutableFlow.value = false
        }
    }

    override fun onCalendarActionClick(trip: Trip) {
        loadingMutableFlow.value = true

        viewModelScope.launch {
            // The let body is an assignment, so its value is Unit; the elvis fallback therefore
            // runs only when the generator returns null.
            generateCalendarEvent(trip = trip)?.let { calendarEvent ->
                calendarShareMutableFlow.value = calendarEvent
            } ?: showMessage(
                message = MessageToast(
                    message = ResString.ResId(R.string.global_error_unknown),
                    type = MessageToastType.ERROR,
                ),
            )

            loadingMutableFlow.value = false
        }
    }

    /**
     * Called by the UI after it has handled the calendar event, so the same event is not handled
     * twice.
     */
    fun clearCalendarShare() {
        calendarShareMutableFlow.value = null
    }

    override fun onNotificationsActionClick(trip: Trip) {
        analyticsTracker.trackEvent(Avo.AvoEvent.JourneyDetailSetNotificationsEvent)
        eventMutableFlow.tryEmit(
            Event.Navigate(TripNotificationsNavigationDestination.NotificationsSheet(trip = trip)),
        )

        // Opening the notifications sheet also counts as acknowledging the tip, so it is dismissed
        // just as if the tip were clicked.
        if (isFeatureTipActive.value) {
            onNotificationsFeatureTipClick()
        }
    }

    override fun onEnHoeIsJeReisClick(trip: Trip) {
        // Passes the UIC codes, ride numbers and timestamps read from the trip's legs, with a
        // fixed trigger value.
        eventMutableFlow.tryEmit(
            Event.Navigate(
                FeedbackDestination.Ehijr(
                    trigger = "mivaTec",
                    uicCodes = getUicCodesFromTrip(trip),
                    journeyNumbers = getRitnummersFromTrip(trip),
                    journeyTimestamps = getTimestampsFromTrip(trip),
                ),
            ),
        )
    }

    override fun onFloatingTicketButtonClick(trip: Trip) {
        eventMutableFlow.tryEmit(Event.NavigateToBuyTicketsDestination(trip.ctxRecon))
    }

    override fun onMessageToastDismissed() {
        showMessage(message = null)
    }

    override fun onNSInternationalButtonClick(trip: Trip) {
        // Leaving for the external site stops the pending survey timer, so the survey does not
        // appear on return from this path.
        refreshJob.cancel()

        // With a link, the URL is resolved in a coroutine and falls back to the resource URL when
        // resolution returns null; without a link, the resource URL is used at once.
        trip.nsiLink?.let { nsiLink ->
            viewModelScope.launch {
                eventMutableFlow.tryEmit(
                    Event.Browse(
                        url = getNSInternationalUrl(link = nsiLink)?.let { ResString.String(text = it) }
                            ?: ResString.ResId(R.string.tickets_nsinternational_url),
                    ),
                )
            }
        } ?: eventMutableFlow.tryEmit(Event.Browse(url = ResString.ResId(R.string.tickets_nsinternational_url)))
    }

    override fun onBookTravelAssistanceButtonClick(trip: Trip) {
        eventMutableFlow.tryEmit(Event.Navigate(TravelAssistanceDestination.BookTravelAssistance(trip)))
    }

    override fun onBuyButtonClick() {
        // Only stops the survey timer; navigation to ticket buying happens through the
        // floating-button event.
        refreshJob.cancel()
    }

    override fun onRefreshTrip() {
        refreshTripData(manualRefresh = true)
    }

    override fun onNotificationsFeatureTipClick() {
        featureTipEnabler.disableFeatureTip(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON)
        // Re-reads the enabler rather than writing false, so the flow shows whatever state the
        // enabler reports after disabling.
        featureTipActiveMutableFlow.update {
            featureTipEnabler.isFeatureTipActive(FeatureTip.TRIP_DETAILS_NOTIFICATIONS_BUTTON)
        }
    }

    /**
     * Retail and facilities clicks both open the same station details destination.
     */
    override fun onStationRetailClick(station: Station) = navigateToStationDetails(station)

    override fun onStationRentalBikesClick(station: Station) {
        navigateToWelneTia(
            location = station,
            selectedFilters = listOf(WelneTiaFilter.FilterDescriptor.OV_FIETS),
        )
    }

    override fun onStationFacilitiesClick(station: Station) = navigateToStationDetails(station)

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing stops the survey timer; onResume calls start on the same job again only while
        // surveyShown is still false.
        refreshJob.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun onEditNotificationOptionsResult(result: EditNotificationOptionsResult?) {
        // Only CREATED and UPDATED show a toast; null (no result returned) and UNCHANGED do
        // nothing.
        when (result) {
            null -> {}

            EditNotificationOptionsResult.CREATED -> showMessage(
                MessageToast(ResString.ResId(R.string.save_trip_notifications_save_success_message)),
            )

            EditNotificationOptionsResult.UPDATED -> showMessage(
                MessageToast(ResString.ResId(R.string.save_trip_notifications_updated_success_message)),
            )

            EditNotificationOptionsResult.UNCHANGED -> {}
        }
    }

    /**
     * indexOfFirst gives -1 when the selected trip is not in the list, and non-Content states also
     * give -1; both fall back to 0. For example, trips [A, B, C] with B selected give 1.
     */
    fun getSelectedViewPagerPosition(): Int =
        ((state.value as? TripDetailsViewState.Content)?.let { content ->
            content.trips.indexOfFirst { trip -> trip.isSameAs(content.selectedTrip) }
        } ?: -1).takeIf { index -> index >= 0 } ?: 0

    /**
     * A page change without content is logged as a warning and ignored, without tracking or state
     * change.
     */
    override fun onPageChanged(position: Int) {
        val content = state.value.let { state ->
            if (state is TripDetailsViewState.Content) {
                state
            } else {
                Timber.w(IllegalStateException("The user selected a trip when there is no content"))
                null
            }
        }
            ?: return
        analyticsTracker.trackEvent(Avo.AvoEvent.SwipeEvent(uniqueName = "swipe_to_journey", elementType = "journey"))
        // withSelectedTrip picks the trip at the pager position, and the result is both saved as
        // state and used for the repository update below.
        val newContent = content.withSelectedTrip(index = position).apply {
            setState(this)
        }
        val ctxRecon = newContent.selectedTrip.ctxRecon
        selectedTripRepository.selectTrip(ctxRecon)

        if (redesignRepo.isRedesignActive()) {
            // Set to Loading before the request so the new page does not show the previous trip's
            // content; it also stops onRefreshBff from treating this as a refresh of content
            // already on screen.
            bffStateMutableFlow.value = TripDetailsBffState.Loading
            onRefreshBff(ctxRecon)
        }
    }

    /**
     * Any earlier request is cancelled first, even when the redesign is off, so a stale response
     * cannot override the Unsupported state set here.
     */
    override fun onRefreshBff(ctxRecon: CtxRecon, replacementContext: String?) {
        bffJob?.cancel()
        if (!redesignRepo.isRedesignActive()) {
            bffStateMutableFlow.value = TripDetailsBffState.Unsupported
            return
        }

        bffJob = viewModelScope.launch {
            // A non-null replacementContext marks a find-replacement request and is passed on to
            // getTripDetails.
            val isReplacement = replacementContext != null
            // Capture the prior Content's data before transitioning, so a failed
            // find-replacement request can fall back to it.
            val fallbackTrip = (bffState.value as? TripDetailsBffState.Content)?.data
            // Re-enter Loading unless content is shown, and always for a
            // find-replacement request.
            if (bffState.value !is TripDetailsBffState.Content || isReplacement) {
                // A plain refresh keeps the current content visible while loading; a replacement
                // request or a load with no content on screen shows Loading instead.
                bffStateMutableFlow.value = TripDetailsBffState.Loading
            }
            when (val result = getTripDetails(ctxRecon.value, replacementContext)) {
                is TripDetailsResult.Content -> bffStateMutableFlow.value = TripDetailsBffState.Content(
                    data = TripBffModel(modalityItems = result.modalityCards),
                    // Animate the swap only when applying a find-replacement response.
                    isReplacementTrip = isReplacement,
                )
                // bffState is read again after the Loading switch, so only a plain refresh of
                // content already on screen can reach the toast branch.
                TripDetailsResult.Error -> {
                    // Refresh failure with content on screen: show a toast
                    // with a retry action instead of replacing the screen.
                    val currentBff = bffState.value
                    // The toast's retry action calls onRefreshBff with the same ctxRecon and
                    // replacementContext; the feature module's R is fully qualified because the
                    // imported R refers to the shared content strings.
                    if (currentBff is TripDetailsBffState.Content) {
                        setState(
                            value = state.value.withMessage(
                                messageToast = MessageToast(
                                    message = ResString.ResId(
                                        nl.ns.feature.planner.trip.R.string.planner_snackbar_refresh_failed_label,
                                    ),
                                    type = MessageToastType.ERROR,
                                    ctaLabel = ResString.ResId(
                                        nl.ns.feature.planner.trip.R.string.planner_snackbar_refresh_failed_action_retry,
                                    ),
                                    ctaAction = { onRefreshBff(ctxRecon, replacementContext) },
                                ),
                            ),
                        )
                    } else if (isReplacement && fallbackTrip != null) {
                        // Find-replacement failure with prior content
                        // available: show it again in the failed state.
                        bffStateMutableFlow.value = TripDetailsBffState.FindReplacementFailed(fallbackTrip)
                    } else {
                        // Nothing to fall back to: show the error state.
                        bffStateMutableFlow.value = TripDetailsBffState.Error
                    }
                }
                // Unsupported from the service replaces the state whatever was shown before.
                TripDetailsResult.Unsupported -> bffStateMutableFlow.value = TripDetailsBffState.Unsupported
            }
        }
    }

    override fun onTravelAssistanceBannerClick(bannerType: TravelAssistanceHelpBannerType) {
        // INFO only opens the help page; REPLAN turns travel assistance on before returning to the
        // planner home, so the new plan is made with it enabled.
        when (bannerType) {
            TravelAssistanceHelpBannerType.INFO -> {
                eventMutableFlow.tryEmit(
                    Event.Browse(
                        url = ResString.ResId(
                            R.string.travel_planner_trip_detail_travel_assistance_url,
                        ),
                    ),
                )
            }

            TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE -> {
                travelAssistanceEnabled.isEnabled = true
                eventMutableFlow.tryEmit(
                    Event.Navigate(
                        destination = TravelPlannerDestination.Home(),
                    ),
                )
            }
        }
    }

    override fun onPrimaryMessageBannerClick(message: Message) {
        // SHORTENED and null message types have no disruption detail page, so the click is
        // ignored.
        val type = when (message.type) {
            MessageType.DISRUPTION -> DisruptionType.DISRUPTION
            MessageType.MAINTENANCE -> DisruptionType.MAINTENANCE
            MessageType.SHORTENED -> return
            null -> return
        }
        // Throws IllegalArgumentException when a disruption or maintenance message lacks an
        // externalId, because the detail destination needs it.
        val externalId = requireNotNull(message.externalId) { "Missing required externalId" }
        eventMutableFlow.tryEmit(Event.Navigate(DisruptionsDestination.Detail(externalId, type)))
    }

    override fun onToggleRedesign(active: Boolean) {
        // Toggling is ignored until content exists, since the selected trip's ctxRecon is needed
        // for the reload below.
        val content = state.value as? TripDetailsViewState.Content ?: return
        redesignRepo.setRedesignEnabled(active)
        setState(content.withRedesign(active))
        analyticsTracker.trackButtonClickEvent(
            if (active) {
                "go_to_new_travel_planner"
            } else {
                "go_to_old_travel_planner"
            },
        )
        trackScreen()
        // Reloads detail data for the selected trip; when the redesign was just turned off,
        // onRefreshBff sets Unsupported and sends no request.
        onRefreshBff(content.selectedTrip.ctxRecon)
    }

    override fun onRedesignFeedbackClick() {
        eventMutableFlow.tryEmit(Event.ShowDesignSurvey)
    }

    /**
     * One-off events that the UI layer must react to by navigating or executing an action.
     * These are emitted via [TripDetailsViewModel.event].
     */
    sealed interface Event {
        /** Opens a URL in a browser. */
        data class Browse(val url: ResString) : Event

        /** Navigates to the given [Destination]. */
        data class Navigate(val destination: Destination) : Event

        /** Emitted when the user presses the floating ticket button, for the trip with [ctxRecon]. */
        data class NavigateToBuyTicketsDestination(val ctxRecon: CtxRecon) : Event

        /** Shares the trip with the given [content]. */
        data class ShareTrip(val content: ShareTextContent) : Event

        /** Shows the customer effort score survey. */
        data class ShowCustomerEffortScoreSurvey(
            val plannedWithNsra: BooleanProperty,
            val redesign: BooleanProperty,
        ) : Event

        /** Shows the survey for feedback on the redesign. */
        data object ShowDesignSurvey : Event
    }
}

/**
 * SavedStateHandle keys; values stored under them must be types the handle can persist.
 */
private const val KEY_STATE = "trip-details-view-state"
private const val KEY_ARGS_TRIP = "trip-details-arguments"
