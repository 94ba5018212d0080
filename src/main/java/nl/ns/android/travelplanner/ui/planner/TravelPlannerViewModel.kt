/*
 * Holds the state of the travel planner home screen and turns user actions into edits of the
 * shared travel request or into navigation requests. The request lives in TravelRequestRepository.
 * Every change goes through modifyTravelRequest, and the travelRequest flow copies each emitted
 * request into SavedStateHandle, where init can read it back. Navigation is a single pending
 * StateFlow value: the screen consumes it and acknowledges it through
 * onNavigationDestinationOpened, which resets it to None. Validation errors follow the same
 * show-and-acknowledge pattern. The other exposed flows use stateIn with WhileSubscribed, so their
 * upstream work runs only while something collects them.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.storingen.GetDisruptionType
import nl.ns.android.commonandroid.datepicker.TimePickerDialogFragment
import nl.ns.android.travelplanner.domain.GetSupportTools
import nl.ns.component.planner.tooltips.TravelPreferencesFeatureTipResolver
import nl.ns.component.planner.usecase.GetTravelOptionsFilterCounter
import nl.ns.feature.planner.home.components.TravelAssistanceOptionsData
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountState
import nl.ns.lib.disruption.domain.usecase.GetDisruptionCount
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.inappalerting.domain.model.InAppAlert
import nl.ns.lib.inappalerting.domain.usecase.GetActiveInAppAlert
import nl.ns.lib.inappalerting.domain.usecase.MarkInAppAlertAsClosed
import nl.ns.lib.locations.Location
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.lib.mijnns.usecase.ObserveLoginButtonState
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityProvider
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityServiceType
import nl.ns.lib.sharedmodality.domain.onboarding.model.SharedModalityType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData
import nl.ns.lib.sharedmodality.domain.use.model.BookingState
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails
import nl.ns.lib.sharedmodality.domain.use.usecase.StoreBookingIntentData
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

/**
 * This holds the same string as the private KEY_SAVED_TRAVEL_REQUEST, so both constants name the
 * same SavedStateHandle entry.
 */
const val KEY_TRAVEL_REQUEST = "key-travel-request"

/**
 * onFeatureTipDismissed and the other resolver members are delegated to featureTipResolver. The
 * last four constructor parameters are not properties; they are used only while the flows below
 * are initialised.
 */
class TravelPlannerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getDisruptionCount: GetDisruptionCount,
    private val mijnNsPreferences: MijnNsPreferences,
    private val travelAssistanceEnabled: TravelAssistanceEnabled,
    private val travelAssistanceSettings: TravelAssistanceSettings,
    private val getActiveInAppAlert: GetActiveInAppAlert,
    private val markInAppAlertAsClosed: MarkInAppAlertAsClosed,
    private val getSupportTools: GetSupportTools,
    private val validateTravelRequest: TravelRequestValidator,
    private val observeBookingDetails: ObserveBookingDetails,
    private val storeBookingIntentData: StoreBookingIntentData,
    private val travelRequestRepository: TravelRequestRepository,
    private val modifyTravelRequest: ModifyTravelRequest,
    private val logPlanJourneyEvent: LogPlanJourneyEvent,
    private val featureTipResolver: TravelPreferencesFeatureTipResolver,
    private val getDisruptionType: GetDisruptionType,
    private val analyticsTracker: AnalyticsTracker,
    getTravelOptionsFilterCounter: GetTravelOptionsFilterCounter,
    observeCoTravelDiscountState: ObserveCoTravelDiscountState,
    featureFlagRepository: FeatureFlagRepository,
    observeLoginButtonState: ObserveLoginButtonState,
) : ViewModel(), DefaultLifecycleObserver, TravelPreferencesFeatureTipResolver by featureTipResolver {

    /**
     * Holds at most one pending destination; None means nothing is waiting to be opened.
     */
    private val _navigationDestination = MutableStateFlow<TravelPlannerNavigationDestination>(TravelPlannerNavigationDestination.None)
    val navigationDestination = _navigationDestination.asStateFlow()

    val disruptionCount = createDisruptionCountState()
    /**
     * Starts from the repository's current request. The onEach saves each emission into the
     * handle, but only while this flow has a collector.
     */
    val travelRequest: StateFlow<TravelRequest> =
        travelRequestRepository.travelRequest
            .onEach(::saveTravelRequestInHandle)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                travelRequestRepository.currentTravelRequest,
            )

    /**
     * Must be declared above travelAssistanceOptions. Property initialisers run in order, so the
     * map in createTravelAssistanceOptionsState would otherwise see this field uninitialised.
     */
    private val refreshTrigger = RefreshTriggerFlow()

    val travelAssistanceOptions: StateFlow<TravelAssistanceOptionsData?> = createTravelAssistanceOptionsState()

    /**
     * Holds the last alert the user closed. It must be declared before inAppAlert for the same
     * initialisation-order reason as refreshTrigger.
     */
    private val dismissedAlertState = MutableStateFlow<InAppAlert?>(null)
    val inAppAlert = createInAppAlertState()

    /**
     * Shows 0 until the counter flow emits its first value.
     */
    val optionsFilterCounter = getTravelOptionsFilterCounter()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Exposes the discount state only when the feature flag is on and the state is Active; every
     * other combination gives null.
     */
    val coTravelState: StateFlow<CoTravelDiscountState.Active?> =
        combine(
            featureFlagRepository.observe(FeatureFlag.SingleValue.CoTravelDiscount),
            observeCoTravelDiscountState(),
        ) { isFeatureEnabled, state ->
            when {
                isFeatureEnabled && state is CoTravelDiscountState.Active -> state
                else -> null
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Uses the flag's declared default until the repository emits.
     */
    val isHomepageBannerActive = featureFlagRepository
        .observe(FeatureFlag.SingleValue.HomepageBanner)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), FeatureFlag.SingleValue.HomepageBanner.defaultValue)

    val bookingState: StateFlow<BookingState?> = createBookingState()

    /**
     * Holds one pending error, which onPlanTripClicked sets and onValidationErrorShown clears.
     */
    private val _validationError = MutableStateFlow<TravelRequestValidationError?>(null)
    val validationError = _validationError.asStateFlow()

    /**
     * Gives null while the flag is off. onLoginButtonClick treats null like Loading and ignores
     * the click.
     */
    val loginButtonState = combine(
        featureFlagRepository.observe(FeatureFlag.SingleValue.LoginButtonOnHomeScreen),
        observeLoginButtonState(),
    ) { isLoginButtonVisible, state ->
        if (!isLoginButtonVisible) null else state
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Read straight from the repository rather than from the travelRequest StateFlow, so the value
     * is current even when no one collects that flow.
     */
    private val currentTravelRequest: TravelRequest
        get() = travelRequestRepository.currentTravelRequest

    /**
     * Fetches the count once each time collection starts; a null count becomes 0. WhileSubscribed
     * restarts this fetch after all subscribers leave and a new one arrives.
     */
    private fun createDisruptionCountState() = flow {
        emit(getDisruptionCount() ?: 0)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * The active alert is fetched once per collection. It is then compared by equality with the
     * alert the user dismissed.
     */
    private fun createInAppAlertState() =
        combine(
            flow { emit(getActiveInAppAlert.invoke()) },
            dismissedAlertState,
        ) { alert, dismissedAlert ->
            when {
                // Example: the fetch returns alert A and the user closes A, which sets
                // dismissedAlertState to A. The combined value becomes null at once, with no
                // refetch.
                alert == dismissedAlert -> null
                else -> alert
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Missing booking details map to a null state.
     */
    private fun createBookingState() = observeBookingDetails()
        .map { it?.bookingState }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private fun createTravelAssistanceOptionsState() = refreshTrigger
        .map {
            // The settings are read at emission time, which is why each settings handler writes
            // its setting before calling refreshTravelOptions. When isReisassistentieIngelogd is
            // false, this emits null.
            if (mijnNsPreferences.isReisassistentieIngelogd) {
                TravelAssistanceOptionsData(
                    travelAssistanceEnabled.isEnabled,
                    travelAssistanceSettings.transferTime,
                    travelAssistanceSettings.supportTool1,
                    travelAssistanceSettings.supportTool2,
                    getSupportTools(),
                )
            } else {
                null
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun fromClicked() {
        _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
    }

    /**
     * isPasUser can only switch assistance on, never off. The request is built from the saved
     * state, the arguments and the repository, then replaces the current one.
     */
    @Suppress("LongParameterList")
    fun init(
        newTravelRequest: TravelRequest? = null,
        fromLocation: Location? = null,
        toLocation: Location? = null,
        destination: TravelPlannerNavigationDestination = TravelPlannerNavigationDestination.None,
        isPasUser: Boolean = false,
    ) {
        if (isPasUser) {
            travelAssistanceEnabled.isEnabled = true
        }
        modifyTravelRequest(
            ModifyTravelRequest.ModifyAction.Replace(
                buildTravelRequest(
                    savedStateHandle[KEY_SAVED_TRAVEL_REQUEST],
                    newTravelRequest,
                    fromLocation,
                    toLocation,
                ),
            ),
        )
        // Runs after the replace was issued, so the Trip check in handleNavigationDestination
        // reads currentTravelRequest after this update.
        handleNavigationDestination(destination)
    }

    fun modalityChanged(terminus: Terminus?, modality: PlannableModality) {
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.ChangeModality(terminus, modality))
    }

    fun onActiveBookingEntryViewClicked() {
        // An existing booking is opened only when its state is known and has not ended. Both null
        // and USAGE_ENDED start a new booking instead.
        if (bookingState.value != BookingState.USAGE_ENDED && bookingState.value != null) {
            _navigationDestination.value = TravelPlannerNavigationDestination.ActiveBooking
        } else {
            // The intent data is stored before the destination is set.
            val intentDataForTier = createBookingIntentData(BOOKING_CONTEXT)
            storeBookingIntentData(intentDataForTier)
            _navigationDestination.value = TravelPlannerNavigationDestination.StartBooking(BOOKING_CONTEXT, TEMP_CHIP_CARD_NUMBER, CardType.NSBC)
        }
    }

    fun onActiveCoTravelDiscountWidgetButtonClicked() {
        // Returns early when the flag is off or the state is not Active. A single card passes its
        // card number to the bottom sheet; multiple cards go to MijnNS instead.
        val coTravelState = coTravelState.value ?: return
        when (coTravelState) {
            is CoTravelDiscountState.Active.SingleCard -> {
                _navigationDestination.value = TravelPlannerNavigationDestination.DeactivateCoTravelDiscountBottomsheet(coTravelState.ovChipCardNumber.value)
            }
            CoTravelDiscountState.Active.WithMultipleCards -> {
                _navigationDestination.value = TravelPlannerNavigationDestination.MijnNS
            }
        }
    }

    /**
     * Every field is fixed except the booking context passed in.
     */
    private fun createBookingIntentData(bookingContext: String) = BookingIntentData(
        bookingContext,
        "tier",
        "DEF",
        SharedModalityType(
            SharedModalityProvider.TIER_BIKE,
            SharedModalityServiceType.DOTT_ELECTRIC_BIKE,
        ),
        LatLng(0.0, 0.0),
        TEMP_CHIP_CARD_NUMBER,
        CardType.NSBC,
        null,
    )

    fun onDateTimeSelected(
        selectedDateTime: LocalDateTime,
        option: TimePickerDialogFragment.Option?,
    ) {
        // A null option counts as departure; only the DEPARTURE option gives true.
        val isDeparture = (option ?: TimePickerDialogFragment.Option.DEPARTURE) == TimePickerDialogFragment.Option.DEPARTURE
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.ChangeDate(selectedDateTime, isDeparture))
    }

    fun onDisruptionClicked() {
        _navigationDestination.value = TravelPlannerNavigationDestination.DisruptionsOverview
    }

    fun onFavoriteTripClicked(
        toLocation: Location,
        fromLocation: Location? = null,
    ) {
        // With an origin, both ends are replaced, the via is cleared, both first- and last-mile
        // modalities are reset, and the results open. Without one, only the destination and last
        // mile change, the origin is kept, and the origin search opens.
        if (fromLocation != null) {
            val updatedTravelRequest = currentTravelRequest.copy(
                origin = fromLocation,
                destination = toLocation,
                viaStation = null,
                firstMileModalityId = PlannableModality.Id(PUBLIC_TRANSPORT),
                lastMileModalityId = PlannableModality.Id(PUBLIC_TRANSPORT),
            )
            modifyTravelRequest(ModifyTravelRequest.ModifyAction.Replace(updatedTravelRequest))
            navigateToMivaTec()
        } else {
            modifyTravelRequest(
                ModifyTravelRequest.ModifyAction.Replace(
                    currentTravelRequest.copy(
                        destination = toLocation,
                        lastMileModalityId = PlannableModality.Id(PUBLIC_TRANSPORT),
                    ),
                ),
            )
            _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
        }
    }

    /**
     * Unlike onActiveBookingEntryViewClicked, this stores the intent data in both branches. It
     * also goes to PreBooking rather than StartBooking when no booking is active.
     */
    fun onGoToSharedModalityOnboardingClicked() {
        val intentDataForTier = createBookingIntentData(BOOKING_CONTEXT)
        storeBookingIntentData(intentDataForTier)
        if (bookingState.value != BookingState.USAGE_ENDED && bookingState.value != null) {
            _navigationDestination.value = TravelPlannerNavigationDestination.ActiveBooking
        } else {
            _navigationDestination.value = TravelPlannerNavigationDestination.PreBooking(BOOKING_CONTEXT, TEMP_CHIP_CARD_NUMBER, CardType.NSBC)
        }
    }

    fun onHistoryTripClicked(travelRequest: TravelRequest) {
        // Replaces the whole request and opens the results without validating or logging, unlike
        // onPlanTripClicked.
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.Replace(travelRequest))
        navigateToMivaTec()
    }

    fun onInAppAlertButtonClicked(alert: InAppAlert) {
        when (alert) {
            is InAppAlert.NonUrgentAlert -> {
                // A non-urgent alert without a button URL does nothing and tracks nothing.
                alert.button?.url?.also { url ->
                    trackInAppAlertEvent(EVENT_MESSAGE_ACTION, alert)
                    _navigationDestination.value = TravelPlannerNavigationDestination.Browser(
                        url = url,
                    )
                }
            }

            is InAppAlert.Urgent -> {
                // The disruption type lookup runs in a coroutine. If it returns null, the event is
                // not tracked and no navigation happens.
                viewModelScope.launch {
                    getDisruptionType(alert.id)?.also { disruptionType ->
                        trackInAppAlertEvent(EVENT_MESSAGE_ACTION, alert)
                        _navigationDestination.value = TravelPlannerNavigationDestination.DisruptionDetail(
                            disruptionId = alert.id,
                            disruptionType = disruptionType,
                        )
                    }
                }
            }
        }
    }

    fun onInAppAlertClosed(alert: InAppAlert) {
        // The event is tracked and the closure stored first. Setting dismissedAlertState last
        // makes inAppAlert emit null right away.
        trackInAppAlertEvent(EVENT_MESSAGE_CLOSE, alert)
        markInAppAlertAsClosed.invoke(alert.id)
        dismissedAlertState.value = alert
    }

    fun onInAppAlertReadMoreClicked(alert: InAppAlert) {
        when (alert) {
            is InAppAlert.NonUrgentAlert -> {
                alert.readMoreUrl?.also { url ->
                    trackInAppAlertEvent(EVENT_MESSAGE_READ_MORE_LINK, alert)
                    _navigationDestination.value = TravelPlannerNavigationDestination.Browser(
                        url = url,
                    )
                }
            }

            // Urgent alerts have no read-more link
            is InAppAlert.Urgent -> Unit
        }
    }

    /**
     * NEARBY_LOCATION and DEPARTURES throw an IllegalStateException through error(). Only the
     * three trip search types are accepted here.
     */
    fun onLocationSelected(selectedLocation: Location, searchType: SearchType) {
        val locationType = when (searchType) {
            SearchType.TRIP_ORIGIN -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
            SearchType.TRIP_DESTINATION -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.TO
            SearchType.TRIP_VIA_STATION -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.VIA
            SearchType.NEARBY_LOCATION, SearchType.DEPARTURES -> error("Cannot select a nearby location here")
        }
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.ChangeLocation(selectedLocation, locationType))
    }

    fun onLoginButtonClick() {
        // An event is tracked only when the click leads somewhere. A Loading state or a null state
        // ignores the click.
        when (val loginButtonState = loginButtonState.value) {
            LoginButtonState.Login -> {
                analyticsTracker.trackSelectContent(
                    "button",
                    "home_login",
                )
                _navigationDestination.value = TravelPlannerNavigationDestination.Login
            }

            is LoginButtonState.LoggedIn -> {
                analyticsTracker.trackSelectContent(
                    "button",
                    "home_mijnns",
                )
                _navigationDestination.value = TravelPlannerNavigationDestination.MijnNS
            }

            LoginButtonState.Loading, null -> {
                // Do nothing
            }
        }
    }

    fun onNavigationDestinationOpened(destination: TravelPlannerNavigationDestination) {
        // Resets only when the opened destination still equals the pending one, compared with
        // equals. A newer destination set in the meantime is kept.
        if (navigationDestination.value == destination) {
            _navigationDestination.value = TravelPlannerNavigationDestination.None
        }
    }

    fun onOptionsClicked() {
        analyticsTracker.trackEvent(PROPERTY_EVENT_TRAVELPLANNER_OPTIONS)
        // The feature tip is dismissed through the delegated resolver before the options screen
        // opens.
        onFeatureTipDismissed()
        _navigationDestination.value = TravelPlannerNavigationDestination.ChangeTravelOptions
    }

    fun onPlanTripClicked() {
        // Errors are handled by precedence. A missing origin, or both locations missing, opens the
        // origin search. Otherwise a missing arrival opens the destination search. Otherwise the
        // first error is exposed. Example: [MISSING_ARRIVAL_LOCATION, X] opens the destination
        // search, and X is not shown. The plan event is logged only for a valid request.
        val errors = validateTravelRequest.invoke(currentTravelRequest)
        if (errors.isNotEmpty()) {
            if (errors.contains(TravelRequestValidationError.MISSING_BOTH_LOCATIONS) ||
                errors.contains(TravelRequestValidationError.MISSING_DEPARTURE_LOCATION)
            ) {
                _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
            } else if (errors.contains(TravelRequestValidationError.MISSING_ARRIVAL_LOCATION)) {
                _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_DESTINATION)
            } else {
                _validationError.value = errors.first()
            }
        } else {
            logPlanJourneyEvent(currentTravelRequest, LogPlanJourneyEvent.Trigger.PLAN_BUTTON)
            navigateToMivaTec()
        }
    }

    fun onRemoveViaLocationClicked() {
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.RemoveVia)
    }

    /**
     * Tracks a screen view on every resume while this object is registered as a lifecycle
     * observer.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVEL_PLANNER)
    }

    fun onSupportTool1Selected(supportTool: TravelAssistanceSupportTool) {
        // The setting is written first, then the assistance options flow is refreshed, then the
        // request is told to refresh its options. The other three settings handlers follow the
        // same order.
        travelAssistanceSettings.supportTool1 = supportTool
        refreshTravelOptions()
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.RefreshOptions)
    }

    fun onSupportTool2Selected(supportTool: TravelAssistanceSupportTool) {
        travelAssistanceSettings.supportTool2 = supportTool
        refreshTravelOptions()
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.RefreshOptions)
    }

    fun onSwitchFromToClicked() {
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.SwitchFromTo)
    }

    fun onTimeClicked() {
        // Falls back to the current time when the request has no date, and converts it through its
        // instant into a java.util.Date.
        val dateTime = currentTravelRequest.dateTime ?: ZonedDateTime.now()
        _navigationDestination.value = TravelPlannerNavigationDestination.TimePicker(
            isDeparture = currentTravelRequest.isDeparture,
            date = Date.from(dateTime.toInstant()),
        )
    }

    fun onTravelAssistanceToggled(isOn: Boolean) {
        travelAssistanceEnabled.isEnabled = isOn
        refreshTravelOptions()
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.RefreshOptions)
    }

    fun onTravelAssistanceTravelTimeSelected(transferTime: TransferTime) {
        travelAssistanceSettings.transferTime = transferTime
        refreshTravelOptions()
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.RefreshOptions)
    }

    fun onTravelRequestOptionsChanged(travelRequest: TravelRequest) {
        modifyTravelRequest(ModifyTravelRequest.ModifyAction.Replace(travelRequest))
    }

    fun onValidationErrorShown(validationError: TravelRequestValidationError) {
        // Clears the error only if it is still the pending one, so a newer error is not lost.
        if (_validationError.value == validationError) {
            _validationError.value = null
        }
    }

    fun toClicked() {
        _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_DESTINATION)
    }

    fun viaClicked() {
        _navigationDestination.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_VIA_STATION)
    }

    private fun buildTravelRequest(
        savedTravelRequest: TravelRequest?,
        travelRequest: TravelRequest?,
        origin: Location?,
        destination: Location?,
    ): TravelRequest {
        // The base request comes first from the explicit request, then the saved one, then the
        // repository's current one. Origin and destination override the base only when they are
        // non-null. A dateTime more than two hours old is dropped to null, which the mapper and
        // onTimeClicked treat as now. Example: at 12:00, a stored time of 09:30 is dropped and
        // 10:30 is kept.
        val baseTravelRequest = travelRequest ?: savedTravelRequest ?: currentTravelRequest
        return baseTravelRequest.copy(
            origin = origin ?: baseTravelRequest.origin,
            destination = destination ?: baseTravelRequest.destination,
            dateTime = if (isTooOld(baseTravelRequest.dateTime)) null else baseTravelRequest.dateTime,
        )
    }

    private fun handleNavigationDestination(requestedNavigationDestination: TravelPlannerNavigationDestination) {
        // TravelPreferences is always passed on. Trip is passed on only when both ends are set.
        // Every other value, including None, is ignored.
        when (requestedNavigationDestination) {
            TravelPlannerNavigationDestination.TravelPreferences -> {
                _navigationDestination.value = requestedNavigationDestination
            }

            TravelPlannerNavigationDestination.Trip -> {
                val origin = currentTravelRequest.origin
                val destination = currentTravelRequest.destination

                if (origin != null && destination != null) {
                    _navigationDestination.value = requestedNavigationDestination
                }
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * A null dateTime is never too old. The cutoff is two hours before the system clock's now, and
     * a time exactly at the cutoff is kept.
     */
    private fun isTooOld(dateTime: ZonedDateTime?) = dateTime?.isBefore(ZonedDateTime.now().minusHours(2)) ?: false

    private fun navigateToMivaTec() {
        _navigationDestination.value = TravelPlannerNavigationDestination.MivaTec
    }

    private fun refreshTravelOptions() {
        refreshTrigger.refresh()
    }

    /**
     * A null request is skipped, so an earlier saved request stays in the handle.
     */
    private fun saveTravelRequestInHandle(travelRequest: TravelRequest?) {
        if (travelRequest != null) {
            savedStateHandle[KEY_SAVED_TRAVEL_REQUEST] = travelRequest
        }
    }

    /**
     * The urgency is "info", "warning" or "urgent" according to the alert's subtype, and the when
     * covers all three.
     */
    private fun trackInAppAlertEvent(eventId: String, inAppAlert: InAppAlert) {
        analyticsTracker.trackEvent(
            eventId,
            mapOf(
                PROPERTY_MESSAGE_ID to inAppAlert.id,
                PROPERTY_URGENCY to when (inAppAlert) {
                    is InAppAlert.NonUrgentAlert.Info -> "info"
                    is InAppAlert.NonUrgentAlert.Warning -> "warning"
                    is InAppAlert.Urgent -> "urgent"
                },
            ),
        )
    }

    /**
     * Holds the handle key, the fixed booking values, the modality id and the analytics event and
     * property names used above.
     */
    companion object {
        private const val KEY_SAVED_TRAVEL_REQUEST = "key-travel-request"

        private const val BOOKING_CONTEXT = "HappyFlowDirect"
        private const val TEMP_CHIP_CARD_NUMBER = "123456"

        private const val PUBLIC_TRANSPORT = "PUBLIC_TRANSPORT"

        private const val PROPERTY_EVENT_TRAVELPLANNER_OPTIONS = "travelplanner_options"

        private const val EVENT_MESSAGE_ACTION = "communication_message_action"
        private const val EVENT_MESSAGE_CLOSE = "communication_message_close"
        private const val EVENT_MESSAGE_READ_MORE_LINK = "communication_message_read_more_link"

        private const val PROPERTY_MESSAGE_ID = "message_id"
        private const val PROPERTY_URGENCY = "urgency"
    }
}
