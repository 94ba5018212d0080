/*
 * Holds the planner home screen's state and turns its user actions into edits of the shared travel
 * request and into navigation requests. Edits go through modifyTravelRequest. The repository's
 * request flow is mirrored into travelRequest, saved into the SavedStateHandle, and combined with
 * the filter count, assistance options, feature tip and screen mode into headerState. Navigation
 * is one value at a time: the UI reads navigationDestination, opens it, then calls
 * onNavigationDestinationOpened to reset it to None. init applies a saved or incoming request and
 * an optional starting destination.
 */
package nl.ns.feature.planner.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import nl.ns.component.planner.usecase.GetTravelOptionsFilterCounter
import nl.ns.feature.planner.home.components.header.HeaderData
import nl.ns.feature.planner.home.components.header.HeaderState
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationDestination
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.account.usecase.GetSupportTools
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.threading.coroutines.RefreshTriggerFlow
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.locations.Location
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.lib.mijnns.usecase.ObserveLoginButtonState
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.analytics.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.lib.mivatec.domain.tooltip.MivaTecFeatureTipRepository
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.nessie.components.form.NesFromToLocation

/**
 * Holds the same string as the private KEY_TRAVEL_REQUEST_ID, so reading the SavedStateHandle with
 * either key reaches the request stored by saveTravelRequestInHandle.
 */
const val KEY_TRAVEL_REQUEST = "key-travel-request"

/**
 * Besides its ViewModel role it is a DefaultLifecycleObserver, but only onResume is overridden.
 */
internal class TravelPlannerViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val mijnNsPreferences: MijnNsPreferences,
    internal val travelAssistanceEnabled: TravelAssistanceEnabled,
    internal val travelAssistanceSettings: TravelAssistanceSettings,
    internal val getSupportTools: GetSupportTools,
    private val validateTravelRequest: TravelRequestValidator,
    private val travelRequestRepository: TravelRequestRepository,
    private val modifyTravelRequest: ModifyTravelRequest,
    private val logPlanJourneyEvent: LogPlanJourneyEvent,
    private val featureTipRepository: MivaTecFeatureTipRepository,
    private val analyticsTracker: AnalyticsTracker,
    getTravelOptionsFilterCounter: GetTravelOptionsFilterCounter,
    observeLoginButtonState: ObserveLoginButtonState,
) : ViewModel(),
    DefaultLifecycleObserver,
    TravelPlannerInteraction {

    /**
     * Reads the repository on every access instead of caching, so each handler sees the request as
     * it stands at call time.
     */
    private val currentRequest
        get() = travelRequestRepository.currentTravelRequest

    /**
     * A null dateTime counts as not past. The cutoff is two hours before now: at 14:00, a time of
     * 11:30 is past (before 12:00), while 12:30 is not.
     */
    private fun isDateTimeInPast(dateTime: ZonedDateTime?): Boolean {
        if (dateTime == null) return false
        val twoHoursAgo = ZonedDateTime.now().minusHours(2)
        return dateTime.isBefore(twoHoursAgo)
    }

    /**
     * MutableStateFlow ignores a value equal to its current one. A destination therefore has to be
     * reset to None after opening, or a second identical request, such as the same Search, would
     * not be emitted.
     */
    private val navigationDestinationFlow =
        MutableStateFlow<TravelPlannerNavigationDestination>(TravelPlannerNavigationDestination.None)
    val navigationDestination = navigationDestinationFlow.asStateFlow()

    private val refreshTrigger = RefreshTriggerFlow()
    /**
     * Starts as null and is derived from refreshTrigger by mapToTravelAssistanceOptions.
     * refreshTravelOptions pokes the trigger after a setting changes.
     */
    val travelAssistanceOptions = refreshTrigger
        .mapToTravelAssistanceOptions(this)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

    /**
     * Stays 0 until the counter use case emits.
     */
    private val filterCountState = getTravelOptionsFilterCounter().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        0,
    )

    /**
     * Starts from the repository's current request. The onEach save only runs while something
     * collects this flow or headerState, because WhileSubscribed stops upstream collection when no
     * subscriber is left.
     */
    val travelRequest = travelRequestRepository.travelRequest
        .onEach { saveTravelRequestInHandle(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            travelRequestRepository.currentTravelRequest,
        )

    /**
     * filter drops PriceTimeDeal emissions outright. The state then keeps the previous tip (or the
     * initial null) rather than switching to null.
     */
    private val featureTipState = featureTipRepository.getActiveFeatureTip()
        .filter { featureTip -> featureTip !is FeatureTip.PriceTimeDeal }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

    /**
     * Screen mode picks the header variant. It starts as Home.
     */
    private val screenStateFlow = MutableStateFlow<ScreenState>(ScreenState.Home)
    private val screenStateState = screenStateFlow.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        ScreenState.Home,
    )
    /**
     * combine emits only after each of the five flows has a value, which happens at once since all
     * are StateFlows. The same HeaderData is wrapped as Home or Planner according to screenState.
     * Before the first combination, the header shows Home with only the current request and
     * default values.
     */
    val headerState = combine(
        travelRequest,
        filterCountState,
        travelAssistanceOptions,
        featureTipState,
        screenStateState,
    ) { request, filterCount, assistanceOptions, featureTip, screenState ->
        val data = HeaderData(
            request = request,
            optionsCount = filterCount,
            travelAssistanceOptions = assistanceOptions,
            featureTip = featureTip,
        )
        when (screenState) {
            ScreenState.Home -> HeaderState.Home(data)
            ScreenState.Planner -> HeaderState.Planner(data)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        HeaderState.Home(
            HeaderData(
                request = travelRequestRepository.currentTravelRequest,
            ),
        ),
    )

    /**
     * Holds at most one error. onPlanClick sets it and onValidationErrorShown clears it.
     */
    private val validationErrorFlow = MutableStateFlow<TravelRequestValidationError?>(null)
    val validationError = validationErrorFlow.asStateFlow()

    /**
     * Begins as Loading. onLogInClick ignores taps while it is still Loading.
     */
    val loginButtonState = observeLoginButtonState()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            LoginButtonState.Loading,
        )

    /**
     * Sets up the request and the starting destination.
     */
    fun init(
        newTravelRequest: TravelRequest? = null,
        fromLocation: Location? = null,
        toLocation: Location? = null,
        destination: TravelPlannerNavigationDestination = TravelPlannerNavigationDestination.None,
        isPasUser: Boolean = false,
    ) {
        // Only ever switches travel assistance on: passing false leaves the stored setting as it
        // is.
        if (isPasUser) travelAssistanceEnabled.isEnabled = true

        // A request saved by saveTravelRequestInHandle is read back here, so it survives
        // recreation of the view model.
        val savedRequest = savedStateHandle.get<TravelRequest>(KEY_TRAVEL_REQUEST_ID)
        val travelRequest = buildTravelRequest(savedRequest, newTravelRequest, fromLocation, toLocation)
        // The whole current request is replaced, not merged.
        modifyTravelRequest(ModifyAction.Replace(travelRequest))
        // Runs after the replace. Its Trip check reads currentRequest from the repository.
        handleDestination(destination)
    }

    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.TRAVEL_PLANNER)
    }

    /**
     * Only TravelPreferences and Trip are acted on. None and any other destination leave the
     * navigation state unchanged.
     */
    private fun handleDestination(destination: TravelPlannerNavigationDestination) {
        when (destination) {
            TravelPlannerNavigationDestination.TravelPreferences ->
                navigationDestinationFlow.value = TravelPlannerNavigationDestination.TravelPreferences
            // Trip opens only when both origin and destination are set. Otherwise the request is
            // silently skipped.
            TravelPlannerNavigationDestination.Trip ->
                if (currentRequest.origin != null && currentRequest.destination != null) {
                    navigationDestinationFlow.value = TravelPlannerNavigationDestination.Trip
                }
            else -> Unit
        }
    }

    private fun showMivaTec() {
        navigationDestinationFlow.value = TravelPlannerNavigationDestination.MivaTec
    }

    fun onLocationSelected(selectedLocation: Location, searchType: SearchType?) {
        // Only the three trip search types are accepted. A null or any other search type throws
        // IllegalStateException via error().
        val locationType = when (searchType) {
            SearchType.TRIP_ORIGIN -> LocationType.FROM
            SearchType.TRIP_DESTINATION -> LocationType.TO
            SearchType.TRIP_VIA_STATION -> LocationType.VIA
            else -> error("Cannot select a nearby location here")
        }

        modifyTravelRequest(ModifyAction.ChangeLocation(selectedLocation, locationType))

        // The flag is set by onPlanToFavoriteLocation when it lacks a current location. Once the
        // origin is picked, the planner opens, and the flag is reset so later selections don't
        // open it again.
        if (isTravelingToFavoriteLocation) {
            showMivaTec()
            isTravelingToFavoriteLocation = false
        }
    }

    // Intent request wins over the saved one, which wins over the current one; stale date/times are dropped.
    private fun buildTravelRequest(
        savedStateTravelRequest: TravelRequest?,
        intentTravelRequest: TravelRequest?,
        fromLocation: Location?,
        toLocation: Location?,
    ): TravelRequest = run {
        // fromLocation and toLocation then override the origin and destination of whichever
        // request was chosen. A null keeps the chosen request's own value.
        val travelRequest = intentTravelRequest ?: savedStateTravelRequest ?: currentRequest
        travelRequest.copy(
            origin = fromLocation ?: travelRequest.origin,
            destination = toLocation ?: travelRequest.destination,
            dateTime = if (isDateTimeInPast(travelRequest.dateTime)) {
                null
            } else {
                travelRequest.dateTime
            },
        )
    }

    /**
     * Unlike onModalityChange, this only edits the request: no validation and no navigation.
     */
    fun modalityChanged(
        terminus: Terminus?,
        modality: PlannableModality,
    ) {
        modifyTravelRequest(ModifyAction.ChangeModality(terminus, modality))
    }

    override fun onLocationClick(location: NesFromToLocation) {
        // Each field of the from/to form opens the search for its matching location type.
        navigationDestinationFlow.value = when (location) {
            NesFromToLocation.From -> TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
            NesFromToLocation.To -> TravelPlannerNavigationDestination.Search(SearchType.TRIP_DESTINATION)
            NesFromToLocation.Via -> TravelPlannerNavigationDestination.Search(SearchType.TRIP_VIA_STATION)
        }
    }

    override fun onDateClick() {
        // With no time set, the picker opens at the current time. The zone is dropped, because the
        // picker takes a LocalDateTime.
        val dateTime = currentRequest.dateTime ?: ZonedDateTime.now()
        navigationDestinationFlow.value = TravelPlannerNavigationDestination.TimePicker(
            isDeparture = currentRequest.isDeparture,
            date = dateTime.toLocalDateTime(),
        )
    }

    override fun onSwitchFromTo() {
        modifyTravelRequest(ModifyAction.SwitchFromTo)
    }

    override fun onOptionsClick() {
        navigationDestinationFlow.value = TravelPlannerNavigationDestination.ChangeTravelOptions
    }

    override fun onRemoveVia() {
        modifyTravelRequest(ModifyAction.RemoveVia)
    }

    override fun onModalityChange(
        terminus: Terminus?,
        modality: PlannableModality,
    ) {
        val changeModality = ModifyAction.ChangeModality(terminus, modality)
        // Validates the request returned by modifyTravelRequest rather than re-reading the
        // repository. The planner opens only when no errors remain; otherwise nothing visible
        // happens.
        val travelRequest = modifyTravelRequest(changeModality)
        val errors = validateTravelRequest(travelRequest)
        if (errors.isEmpty()) showMivaTec()
    }

    override fun onPlanClick() {
        // Missing-location errors redirect to a search, with the origin checked first. Errors of
        // both MISSING_BOTH_LOCATIONS and MISSING_ARRIVAL_LOCATION open the origin search. An
        // error of only MISSING_ARRIVAL_LOCATION opens the destination search. Any other errors
        // show just the first one.
        val errors = validateTravelRequest(currentRequest)
        if (errors.isNotEmpty()) {
            when {
                errors.contains(TravelRequestValidationError.MISSING_BOTH_LOCATIONS) ||
                    errors.contains(TravelRequestValidationError.MISSING_DEPARTURE_LOCATION) -> {
                    navigationDestinationFlow.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
                }
                errors.contains(TravelRequestValidationError.MISSING_ARRIVAL_LOCATION) -> {
                    navigationDestinationFlow.value =
                        TravelPlannerNavigationDestination.Search(SearchType.TRIP_DESTINATION)
                }
                else -> validationErrorFlow.value = errors.first()
            }
        } else {
            // The journey event is logged only for a request that passed validation, before the
            // planner opens.
            logPlanJourneyEvent(currentRequest)
            showMivaTec()
        }
    }

    /**
     * The four assistance handlers share one order: store the setting, refresh the assistance
     * options, then ask the request to refresh its options.
     */
    override fun onTravelAssistanceToggled(toggled: Boolean) {
        travelAssistanceEnabled.isEnabled = toggled
        refreshTravelOptions()
        modifyTravelRequest(ModifyAction.RefreshOptions)
    }

    override fun onTravelAssistanceTool1Click(tool: TravelAssistanceSupportTool) {
        travelAssistanceSettings.supportTool1 = tool
        refreshTravelOptions()
        modifyTravelRequest(ModifyAction.RefreshOptions)
    }

    override fun onTravelAssistanceTool2Click(tool: TravelAssistanceSupportTool) {
        travelAssistanceSettings.supportTool2 = tool
        refreshTravelOptions()
        modifyTravelRequest(ModifyAction.RefreshOptions)
    }

    override fun onTravelAssistanceTravelTimeClick(time: TransferTime) {
        travelAssistanceSettings.transferTime = time
        refreshTravelOptions()
        modifyTravelRequest(ModifyAction.RefreshOptions)
    }

    override fun onTravelAssistanceBookingsClick() {
        navigationDestinationFlow.value = TravelPlannerNavigationDestination.TravelAssistanceBookings
    }

    override fun onPlanToFavoriteLocation(
        favoriteLocation: Location,
        currentLocation: Location?,
    ) {
        // With a known current location, the trip is rebuilt from scratch: the via station is
        // dropped, both first and last mile are set to public transport, and any whole-journey
        // modality is cleared.
        if (currentLocation != null) {
            val updatedTravelRequest = currentRequest.copy(
                origin = currentLocation,
                destination = favoriteLocation,
                viaStation = null,
                firstMileModalityId = PlannableModality.Id("PUBLIC_TRANSPORT"),
                lastMileModalityId = PlannableModality.Id("PUBLIC_TRANSPORT"),
                entireJourneyModalityId = null,
            )
            modifyTravelRequest(ModifyAction.Replace(updatedTravelRequest))
            showMivaTec()
        } else {
            // Without a known current location the user still has to pick an origin first.
            val travelRequest = currentRequest.copy(
                destination = favoriteLocation,
                lastMileModalityId = PlannableModality.Id("PUBLIC_TRANSPORT"),
            )
            // Only destination and last mile change here. The origin and the rest of the request
            // are kept until the origin search returns in onLocationSelected.
            modifyTravelRequest(ModifyAction.Replace(travelRequest))
            isTravelingToFavoriteLocation = true
            navigationDestinationFlow.value = TravelPlannerNavigationDestination.Search(SearchType.TRIP_ORIGIN)
        }
    }

    override fun onLogInClick() {
        // Login opens the login flow and LoggedIn opens MijnNS. Taps during Loading are dropped.
        when (loginButtonState.value) {
            LoginButtonState.Login -> {
                navigationDestinationFlow.value = TravelPlannerNavigationDestination.Login
            }
            is LoginButtonState.LoggedIn -> {
                navigationDestinationFlow.value = TravelPlannerNavigationDestination.MijnNS
            }
            LoginButtonState.Loading -> Unit
        }
    }

    override fun onFeatureTipDismissed(tip: FeatureTip) {
        featureTipRepository.disableFeatureTip(tip)
    }

    override fun onValidationErrorShown(error: TravelRequestValidationError) {
        // The equality check keeps a newer error that was set after this one was shown from being
        // cleared.
        if (validationErrorFlow.value == error) {
            validationErrorFlow.value = null
        }
    }

    fun onTravelRequestOptionsChanged(travelRequest: TravelRequest) {
        modifyTravelRequest(ModifyAction.Replace(travelRequest))
    }

    /**
     * Unlike onTravelRequestOptionsChanged, this also opens the planner, without validating the
     * replaced request.
     */
    fun onHistoryTripClicked(travelRequest: TravelRequest) {
        modifyTravelRequest(ModifyAction.Replace(travelRequest))
        showMivaTec()
    }

    fun onDateTimeSelected(
        selectedDateTime: LocalDateTime,
        isDeparture: Boolean,
    ) {
        // The picked time and the departure/arrival choice are passed together in one ChangeDate
        // action.
        modifyTravelRequest(ModifyAction.ChangeDate(selectedDateTime, isDeparture))
    }

    fun onNavigationDestinationOpened(destination: TravelPlannerNavigationDestination) {
        // Resets only if the destination is still the one that was opened, so a destination set in
        // the meantime is not lost.
        if (navigationDestination.value == destination) {
            navigationDestinationFlow.value = TravelPlannerNavigationDestination.None
        }
    }

    fun navigateToBuyTicketsProcessOrder(
        orderId: String,
        orderNumber: String,
    ) {
        // The order id and number are passed through without any checks.
        navigationDestinationFlow.value =
            TravelPlannerNavigationDestination.BuyTicketsProcessOrder(
                orderId,
                orderNumber,
            )
    }

    private fun refreshTravelOptions() {
        refreshTrigger.refresh()
    }

    private fun saveTravelRequestInHandle(travelRequest: TravelRequest?) {
        // A null request is ignored, so the last saved request stays in the handle.
        if (travelRequest != null) savedStateHandle[KEY_TRAVEL_REQUEST_ID] = travelRequest
    }

    /**
     * Backed by the SavedStateHandle, so a pending favourite-location trip survives recreation of
     * the view model. It reads as false when never set.
     */
    private var isTravelingToFavoriteLocation: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_IS_TRAVELING_TO_FAVORITE_LOCATION_ID) ?: false
        set(value) {
            savedStateHandle[KEY_IS_TRAVELING_TO_FAVORITE_LOCATION_ID] = value
        }

    companion object {
        /**
         * Same string as the public KEY_TRAVEL_REQUEST.
         */
        private const val KEY_TRAVEL_REQUEST_ID = "key-travel-request"
        private const val KEY_IS_TRAVELING_TO_FAVORITE_LOCATION_ID = "is-traveling-to-favorite-location"
    }
}
