/*
 * Drives the trip-options screen by turning user edits into validated travel requests, planning or
 * extending trips through RetrieveMivaTec, and exposing the results as LiveData and StateFlow.
 * Every edit goes through handleTravelRequestModification, which either starts planTrip or
 * publishes the first validation error. MivaTecAvailable is written only by observeMivaTec, from
 * the repository's MivaTec stream combined with the selected trip. Results returned directly by
 * retrieval only clear loading and may open trip details. Failures go to onMivaTecError, which
 * picks a toast, a replan at the current time or a full error state.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ns.android.travelplanner.domain.ObserveCustomizationOptions
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.planner.usecase.GetTravelOptionsFilterCounter
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.preferences.usecase.TravelPreferencesFeatureTipResolver
import nl.ns.feature.planner.trips.list.MivaTecErrorMessage
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.autosuggest.SearchType
import nl.ns.lib.domain_common.ErrorEntity
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.locations.Location
import nl.ns.lib.mivatec.domain.MivaTecRepository
import nl.ns.lib.mivatec.domain.SelectedTripRepository
import nl.ns.lib.mivatec.domain.TravelRequestRepository
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.CleanUpMivaTec
import nl.ns.lib.mivatec.domain.usecase.LogPlanJourneyEvent
import nl.ns.lib.mivatec.domain.usecase.MivaTecError
import nl.ns.lib.mivatec.domain.usecase.ModifyTravelRequest
import nl.ns.lib.mivatec.domain.usecase.RetrieveMivaTec
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidationError
import nl.ns.lib.mivatec.domain.validation.TravelRequestValidator
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import org.jetbrains.annotations.VisibleForTesting

/**
 * Holds the same key string as the private KeyTravelRequest, so tests can read the request that
 * saveTravelRequestInHandle stores.
 */
@VisibleForTesting
const val KEY_TRAVEL_REQUEST = "key-travel-request"

/**
 * shouldPlanDirectly is a var because onNavigateToTripDetails turns it off after the first
 * automatic jump to trip details. The clock is injected so that the past-date check and the
 * invalid-date replan can be pinned in tests.
 */
class TravelPossibilitiesViewModel(
    private val handle: SavedStateHandle,
    private var shouldPlanDirectly: Boolean,
    observeCustomizationOptions: ObserveCustomizationOptions,
    private val travelRequestRepository: TravelRequestRepository,
    private val mivaTecRepository: MivaTecRepository,
    private val selectedTripRepository: SelectedTripRepository,
    private val modifyTravelRequest: ModifyTravelRequest,
    private val validateTravelRequest: TravelRequestValidator,
    private val logPlanJourneyEvent: LogPlanJourneyEvent,
    private val retrieveMivaTec: RetrieveMivaTec,
    private val cleanUpMivaTec: CleanUpMivaTec,
    private val featureTipResolver: TravelPreferencesFeatureTipResolver,
    private val analyticsTracker: AnalyticsTracker,
    travelAssistanceEnabled: TravelAssistanceEnabled,
    private val clock: Clock = Clock.systemDefaultZone(),
    optionsFilterCounter: GetTravelOptionsFilterCounter,
) : ViewModel(),
    TravelPreferencesFeatureTipResolver by featureTipResolver {

    sealed interface State {
        /**
         * Planned trips are on hand. selectedTrip is whatever the selected-trip repository
         * currently emits, and it may be null.
         */
        data class MivaTecAvailable(
            val mivaTec: MivaTec,
            val selectedTrip: Trip?,
        ) : State

        /**
         * Holds only the first of the validator's errors.
         */
        data class InvalidTravelRequest(val error: TravelRequestValidationError) : State

        /**
         * Full-screen failure, used when there are no results to keep showing or when retrieval
         * fails for a reason other than a network error or an invalid date.
         */
        data class Error(val message: MivaTecErrorMessage) : State
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /**
     * While the flow is collected, each emitted request is saved to the SavedStateHandle and
     * checked for a past date. Before the first emission, the repository's current request is the
     * value.
     */
    val travelRequest: StateFlow<TravelRequest> = travelRequestRepository.travelRequest
        .onEach { onActiveTravelRequestChanged(it) }
        .stateIn(viewModelScope, WhileSubscribed(), travelRequestRepository.currentTravelRequest)

    val customizationOptions: StateFlow<List<OverviewOptionPossibility>> =
        observeCustomizationOptions()
            .stateIn(viewModelScope, WhileSubscribed(), emptyList())

    private val _navigationDestination = SingleLiveEvent<TravelPossibilitiesNavigationDestination>()
    val navigationDestination: LiveData<TravelPossibilitiesNavigationDestination> =
        _navigationDestination

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val travelAssistanceEnabledFlow = travelAssistanceEnabled.stream

    /**
     * Starts at zero until the counter flow emits.
     */
    val optionsFilterCounterFlow: StateFlow<Int> = optionsFilterCounter()
        .stateIn(viewModelScope, WhileSubscribed(), 0)

    /**
     * Holds at most one toast, so a new message replaces an unshown one. It goes back to null only
     * through onMessageToastDismissed.
     */
    private val _warningMessageToast = MutableStateFlow<MessageToast?>(null)
    val warningMessageToast: StateFlow<MessageToast?> = _warningMessageToast.asStateFlow()

    /**
     * Property initializers above run first, so _state and _loading exist when a request restored
     * from saved state is replanned here.
     */
    init {
        handle.get<TravelRequest>(KeyTravelRequest)?.let { onTravelRequestUpdated(it) }
        observeMivaTec()
    }

    private val currentMivaTec get() = mivaTecRepository.currentMivaTec
    private val currentTravelRequest get() = travelRequestRepository.currentTravelRequest

    private fun checkPlannedDate(currentRequest: TravelRequest) {
        // With no date on the request, there is nothing to check.
        val plannedDate = currentRequest.dateTime ?: return

        ZonedDateTime.now(clock).let { currentDate ->
            if (plannedDate.isBefore(currentDate) && plannedDate.dayOfYear != currentDate.dayOfYear) {
                val message = MessageToast(
                    message = ResString.ResId(R.string.travel_planner_trips_list_planning_in_the_past),
                    messageToastType = MessageToastType.ERROR
                )
                showMessageToast(message)
            }
        }
    }

    private fun handleTravelRequestModification(action: ModifyTravelRequest.ModifyAction) {
        // The modified request is validated before planning. On a validation error, no retrieval
        // is started and the loading flag is left unchanged.
        val travelRequestToPlan = modifyTravelRequest(action)
        val validationErrors = validateTravelRequest(travelRequestToPlan)

        if (validationErrors.isEmpty()) {
            planTrip(travelRequestToPlan)
        } else {
            _state.value = State.InvalidTravelRequest(validationErrors.first())
        }
    }

    private fun observeMivaTec() {
        viewModelScope.launch {
            // Combine emits only after both flows have emitted, and then on every later change of
            // either. So a new trip selection republishes MivaTecAvailable with the same MivaTec.
            // Null MivaTec values are dropped before onMivaTecAvailable runs.
            combine(
                mivaTecRepository.mivaTec
                    .filterNotNull()
                    .onEach { onMivaTecAvailable(it) },
                selectedTripRepository.selectedTrip
            ) { mivaTec, trip ->
                _state.value = State.MivaTecAvailable(
                    mivaTec = mivaTec,
                    selectedTrip = trip
                )
            }.collect()
        }
    }

    private fun onActiveTravelRequestChanged(travelRequest: TravelRequest) {
        saveTravelRequestInHandle(travelRequest)
        checkPlannedDate(travelRequest)
    }

    private fun onMivaTecAvailable(mivaTec: MivaTec) {
        // Clears loading and may navigate, but does not set _state. That is left to the combined
        // flow in observeMivaTec.
        _loading.value = false
        openTravelDetailsIfNecessary(mivaTec)
    }

    private fun onMivaTecError(error: ErrorEntity) {
        // Read before any branch writes _state. The network case then decides from whether results
        // were already on screen.
        val state = _state.value

        when (error) {
            is MivaTecError.InvalidDate -> {
                _warningMessageToast.value = MessageToast(
                    message = ResString.ResId(R.string.travel_planner_trips_list_invalid_date_warning),
                    messageToastType = MessageToastType.ERROR
                )

                val currentDate = LocalDateTime.now(clock)
                handleTravelRequestModification(
                    ModifyTravelRequest.ModifyAction.ChangeDate(
                        dateTime = currentDate,
                        isDeparture = true
                    )
                )
            }

            is ServerErrorEntity.Network -> {
                _loading.value = false

                val warning = ResString.ResId(R.string.global_error_no_internet_retry)
                // If trips are already displayed, they stay and only a retry toast appears.
                // Otherwise the screen switches to an error with a general text and the retry
                // text.
                if (state is State.MivaTecAvailable) {
                    _warningMessageToast.value = MessageToast(
                        message = warning,
                        messageToastType = MessageToastType.ERROR
                    )
                } else {
                    _state.value = State.Error(
                        MivaTecErrorMessage(
                            general = ResString.ResId(R.string.global_error_no_internet),
                            special = warning
                        )
                    )
                }
            }
            else -> {
                _loading.value = false

                // A MivaTecError message is shown only when it is non-empty. Every other case
                // falls back to the default message.
                val message = if (error is MivaTecError && error.message.isNotEmpty()) {
                    MivaTecErrorMessage(
                        special = ResString.String(error.message)
                    )
                } else {
                    MivaTecErrorMessage()
                }
                _state.value = State.Error(message)
            }
        }
    }

    private fun openTravelDetailsIfNecessary(mivaTec: MivaTec) {
        val bestTrip = mivaTec.optimalTrip
        // Navigates only while shouldPlanDirectly is still true. Until onNavigateToTripDetails
        // clears it, every new MivaTec with an optimal trip and a non-empty trip list opens
        // details again.
        if (shouldPlanDirectly && bestTrip != null && mivaTec.trips.isNotEmpty()) {
            _navigationDestination.value = TravelPossibilitiesNavigationDestination.TripDetails(
                bestTrip,
                sublistOfTripsForSelectedTrip(bestTrip)
            )
        }
    }

    private fun planTrip(request: TravelRequest) {
        // A new plan always clears the selected trip and logs the plan event before a forced
        // refresh.
        _loading.value = true
        selectedTripRepository.resetSelection()
        logPlanJourneyEvent(request, LogPlanJourneyEvent.Trigger.TRAVEL_REQUEST_CHANGED)

        viewModelScope.launch {
            when (val result = retrieveMivaTec(RetrieveMivaTec.Action.ForceRefresh)) {
                is Result.Success -> onMivaTecAvailable(result.data)
                is Result.Error -> onMivaTecError(result.error)
            }
        }
    }

    private fun saveTravelRequestInHandle(travelRequest: TravelRequest) {
        this.handle[KeyTravelRequest] = travelRequest
    }

    private fun showMessageToast(messageToast: MessageToast) {
        _warningMessageToast.value = messageToast
    }

    /**
     * Returns a window of up to three trips on each side of the selected one from the current
     * MivaTec. With 10 trips and index 1: from max(0, -2) = 0, to min(9, 4) = 4, giving 5 trips.
     * If the trip is not found (index -1), this gives the first three trips. With no trips,
     * toIndex is -1 and subList(0, 0) is empty.
     */
    private fun sublistOfTripsForSelectedTrip(selectedTrip: Trip): List<Trip> {
        val tripsList = currentMivaTec?.trips ?: emptyList()
        val selectedIndex = tripsList.indexOf(selectedTrip)
        val fromIndex = max(0, selectedIndex - 3)
        val toIndex = min(tripsList.size - 1, selectedIndex + 3)

        // subList's end is exclusive, hence toIndex + 1. toList copies the window out of the
        // backing list.
        return tripsList.subList(fromIndex, toIndex + 1).toList()
    }

    fun fromClicked() {
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.AutoSuggest(SearchType.TRIP_ORIGIN)
    }

    fun loadTrips(
        updatePosition: MivaTecUpdatePosition? = null,
    ) {
        // Tracks a different event for earlier, later and full reloads. The else branch covers
        // null and any other position.
        when (updatePosition) {
            MivaTecUpdatePosition.START -> analyticsTracker.trackEvent("tripadvice_load_earlier")
            MivaTecUpdatePosition.END -> analyticsTracker.trackEvent("tripadvice_load_later")
            else -> analyticsTracker.trackEvent("tripadvice_load_update")
        }

        // A null position means a full forced refresh. A position loads more trips at that end of
        // the existing list.
        val action = when (updatePosition) {
            null -> RetrieveMivaTec.Action.ForceRefresh
            else -> RetrieveMivaTec.Action.LoadMoreTrips(updatePosition)
        }

        // Only a full refresh clears the selection. Loading earlier or later trips keeps the
        // selected trip.
        if (action == RetrieveMivaTec.Action.ForceRefresh) {
            selectedTripRepository.resetSelection()
        }

        _loading.value = true

        viewModelScope.launch {
            when (val result = retrieveMivaTec(action)) {
                is Result.Success -> onMivaTecAvailable(result.data)
                is Result.Error -> onMivaTecError(result.error)
            }
        }
    }

    fun modalityChanged(terminus: Terminus?, modality: PlannableModality) {
        handleTravelRequestModification(ModifyTravelRequest.ModifyAction.ChangeModality(terminus, modality))
    }

    override fun onCleared() {
        super.onCleared()
        // Lets the MivaTec use case release its data when this ViewModel is cleared.
        cleanUpMivaTec()
    }

    fun onCustomizeDisplayOptionsClicked() {
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.CustomizeDisplayOptions
    }

    fun onDateTimeSelected(selectedDateTime: LocalDateTime, isDeparture: Boolean) {
        handleTravelRequestModification(
            ModifyTravelRequest.ModifyAction.ChangeDate(
                dateTime = selectedDateTime,
                isDeparture = isDeparture
            )
        )
    }

    fun onLocationSelected(selectedLocation: Location, searchType: SearchType) {
        handleTravelRequestModification(
            ModifyTravelRequest.ModifyAction.ChangeLocation(
                location = selectedLocation,
                locationType = when (searchType) {
                    // Each trip search type maps to a location slot. A nearby-location search
                    // throws an IllegalStateException through error().
                    SearchType.TRIP_ORIGIN -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.FROM
                    SearchType.TRIP_VIA_STATION -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.VIA
                    SearchType.TRIP_DESTINATION -> ModifyTravelRequest.ModifyAction.ChangeLocation.LocationType.TO
                    SearchType.NEARBY_LOCATION -> error("Cannot select a nearby location here")
                }
            )
        )
    }

    fun onMessageToastDismissed() {
        _warningMessageToast.value = null
    }

    fun onNavigateToTripDetails() {
        // Stops further automatic navigation from openTravelDetailsIfNecessary once the screen has
        // opened trip details.
        shouldPlanDirectly = false
    }

    fun onOptionsClicked() {
        // Dismisses the feature tip before opening the travel options with the current request.
        onFeatureTipDismissed()
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.ChangeTravelOptions(currentTravelRequest)
    }

    fun onSwitchFromToClicked() {
        handleTravelRequestModification(ModifyTravelRequest.ModifyAction.SwitchFromTo)
    }

    fun onTimeClicked() {
        val travelRequest = currentTravelRequest
        // Falls back to the current time when the request has no date. The time is converted to
        // java.util.Date for the picker destination.
        val currentTime = travelRequest.dateTime ?: ZonedDateTime.now()
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.TimePicker(
                isDeparture = travelRequest.isDeparture,
                currentTime = Date.from(currentTime.toInstant())
            )
    }

    fun onTravelRequestUpdated(travelRequest: TravelRequest) {
        // Goes through the same validate-then-plan path as other edits. This is also used from
        // init to replan a request restored from saved state.
        handleTravelRequestModification(
            ModifyTravelRequest.ModifyAction.Replace(travelRequest)
        )
    }

    fun onTripSelected(trip: Trip) {
        // Marks the trip as selected by its ctxRecon before navigating with the trip and its
        // surrounding window.
        selectedTripRepository.selectTrip(trip.ctxRecon)
        _navigationDestination.value = TravelPossibilitiesNavigationDestination.TripDetails(
            trip = trip,
            similarTripsToOpen = sublistOfTripsForSelectedTrip(trip)
        )
    }

    /**
     * Like loadTrips, but with a caller-chosen action, without tracking events and without
     * resetting the selected trip.
     */
    fun refreshTrips(action: RetrieveMivaTec.Action) {
        _loading.value = true
        viewModelScope.launch {
            when (val result = retrieveMivaTec.invoke(action)) {
                is Result.Success -> onMivaTecAvailable(result.data)
                is Result.Error -> onMivaTecError(result.error)
            }
        }
    }

    fun toClicked() {
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.AutoSuggest(SearchType.TRIP_DESTINATION)
    }

    fun viaClicked() {
        _navigationDestination.value =
            TravelPossibilitiesNavigationDestination.AutoSuggest(SearchType.TRIP_VIA_STATION)
    }

    fun viaRemoved() {
        // Removes the via station and replans if the result still validates.
        handleTravelRequestModification(
            ModifyTravelRequest.ModifyAction.RemoveVia
        )
    }

    companion object {
        /**
         * Key under which the active travel request is stored in the SavedStateHandle and read
         * back in init.
         */
        private const val KeyTravelRequest = "key-travel-request"
    }
}
