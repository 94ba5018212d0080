/*
 * Exposes the saved trips screen as one State flow plus single-shot navigation events. On resume
 * or pull-to-refresh it cancels any earlier load and asks for a refresh. It then collects the
 * stored trips, and each list that arrives updates the state and restarts a second collector for
 * the trips before and after the first trip. The delete, notification-toggle and edit-result
 * handlers report their outcome as a toast kept in the state until the UI calls
 * onMessageToastShown. A failed refresh shows a retry bar instead. The feature tip flag is read
 * from the repository at start and again after it is dismissed.
 */
package nl.ns.feature.savedtravels.trips

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageBar
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretip.domain.FeatureTipRepository
import nl.ns.lib.featuretip.domain.model.FeatureTip
import nl.ns.lib.mivatec.domain.model.Adjacent
import nl.ns.lib.mivatec.domain.usecase.GetAdjacentTrips
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.RegistrationTrip
import nl.ns.lib.registerjourney.domain.usecase.GetRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.RefreshRegistrationsTrips
import nl.ns.lib.registerjourney.domain.usecase.RemoveRegistrationTrip
import nl.ns.lib.registerjourney.domain.usecase.ResetNewTripNotificationsCount
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferencesResult
import nl.ns.nessie.components.message.bar.NesMessageBarType

/**
 * The unique name sent with every click event for the notification toggle.
 */
const val ANALYTICS_NOTIFICATION_TOGGLE_UNIQUE_NAME = "saved_trips_notification_toggle"

/**
 * Holds the saved trips with their notification settings, and the trips before and after the
 * first one.
 */
class SavedTripsViewModel(
    private val tracker: AnalyticsTracker,
    private val getRegistrationTrips: GetRegistrationsTrips,
    private val resetNewTripNotificationsCount: ResetNewTripNotificationsCount,
    private val refreshRegistrationsTrips: RefreshRegistrationsTrips,
    private val removeRegistrationTrip: RemoveRegistrationTrip,
    private val saveTripNotificationPreferences: SaveTripNotificationPreferences,
    private val getTripNotificationPreferences: GetTripNotificationPreferences,
    private val featureTipRepository: FeatureTipRepository,
    private val getAdjacentTrips: GetAdjacentTrips,
) : ViewModel() {

    /**
     * beforeTrip and afterTrip belong to the first trip in registrationsTrips. messageToast stays
     * set until onMessageToastShown clears it. messageBar stays until it is dismissed or the next
     * load replaces it.
     */
    data class State(
        val registrationsTrips: List<RegistrationTrip> = emptyList(),
        val isLoading: Boolean = false,
        val messageToast: MessageToast? = null,
        val messageBar: MessageBar? = null,
        val showExtraOptionsFeatureTip: Boolean = false,
        val beforeTrip: Trip? = null,
        val afterTrip: Trip? = null,
    )

    sealed interface Navigation {
        data class ExtraOptions(val trip: Trip) : Navigation
        data class TripDetails(val trip: Trip) : Navigation
        data object TravelPlanner : Navigation
    }

    /**
     * The feature tip flag is read once here and refreshed only in onFeatureTipDismissed.
     */
    private val mutableState = MutableStateFlow(
        State(showExtraOptionsFeatureTip = featureTipRepository.isFeatureTipActive(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON)),
    )
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * Single-shot, so a navigation is not delivered again after a configuration change.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Each job is kept so it can be cancelled when a new load or a new first trip starts one of
     * the same kind. Without this, an older collector could keep writing stale lists or adjacent
     * trips.
     */
    private var registrationsJob: Job? = null
    private var adjacentTripsJob: Job? = null

    fun onResume() {
        // The notification count is reset before loading. onResume allows a non-forced refresh,
        // while pull-to-refresh passes true.
        resetNewTripNotificationsCount()
        refreshRegistrationsList(forceUpdate = false)
    }

    fun onPullToRefresh() {
        refreshRegistrationsList(forceUpdate = true)
    }

    private fun refreshRegistrationsList(forceUpdate: Boolean) {
        // isLoading is set before the launch and is cleared only when the first list arrives from
        // getRegistrationTrips.
        mutableState.update { it.copy(isLoading = true) }
        registrationsJob?.cancel()
        registrationsJob = viewModelScope.launch {
            // Any result other than Success counts as a failure and produces the message bar.
            val isRefreshed = refreshRegistrationsTrips(forceUpdate) is Result.Success<*>
            // A failed refresh still shows the stored trips, with a bar offering to try again.
            val messageBar = if (isRefreshed) null else MessageBar(
                message = ResString.ResId(R.string.saved_trips_fetch_data_error),
                type = NesMessageBarType.error,
                linkLabel = ResString.ResId(R.string.global_try_again),
                linkAction = { onPullToRefresh() },
                onDismiss = { onMessageBarDismissed() },
            )
            // The bar computed above is applied to every list this collector emits. A bar from a
            // failed load therefore stays until it is dismissed or a later load replaces it.
            getRegistrationTrips().collect { registrationsTrips ->
                mutableState.update {
                    it.copy(registrationsTrips = registrationsTrips, isLoading = false, messageBar = messageBar)
                }
                // An empty list gives null, which clears beforeTrip and afterTrip.
                observeAdjacentTrips(registrationsTrips.firstOrNull()?.trip)
            }
        }
    }

    /**
     * Only the first saved trip gets the trips before and after it.
     */
    private fun observeAdjacentTrips(trip: Trip?) {
        // The old collector is cancelled before the null check, so it cannot overwrite the cleared
        // values afterwards.
        adjacentTripsJob?.cancel()
        if (trip == null) {
            mutableState.update { it.copy(beforeTrip = null, afterTrip = null) }
            return
        }
        adjacentTripsJob = viewModelScope.launch {
            getAdjacentTrips(trip).collect { adjacentTrips ->
                mutableState.update {
                    // A direction missing from the map gives null for that trip.
                    it.copy(beforeTrip = adjacentTrips[Adjacent.BEFORE], afterTrip = adjacentTrips[Adjacent.AFTER])
                }
            }
        }
    }

    /**
     * Wired to the message bar's onDismiss in refreshRegistrationsList.
     */
    private fun onMessageBarDismissed() {
        mutableState.update { it.copy(messageBar = null) }
    }

    fun onDeleteTripClicked(trip: Trip) {
        // The delete event is tracked before the removal, whatever its outcome.
        tracker.trackEvent(Avo.AvoEvent.SavedTripsDeleteEvent)
        viewModelScope.launch {
            // The list itself follows from the collected registrations; only the outcome is shown.
            val messageToast = if (removeRegistrationTrip(trip) is Result.Success<*>) {
                MessageToast(ResString.ResId(R.string.saved_trips_trip_deleted_toast_message), MessageToastType.DEFAULT)
            } else {
                MessageToast(ResString.ResId(R.string.saved_trips_trip_deleted_error_message), MessageToastType.ERROR)
            }
            // The toast stays in the state until onMessageToastShown clears it.
            mutableState.update { it.copy(messageToast = messageToast) }
        }
    }

    fun onNotificationsClicked(isChecked: Boolean, registration: RegistrationTrip) {
        tracker.trackButtonClickEvent(ANALYTICS_NOTIFICATION_TOGGLE_UNIQUE_NAME)
        // The current repeat settings are taken from the registration so both branches below can
        // carry them over.
        val tripRepeatPreferences = registration.registration.notificationPreferences.tripRepeatPreferences
        // Switching on reuses the trip's stored or last used choices; switching off turns every
        // toggle off. The trip's repeat settings are kept either way.
        val preferences = if (isChecked) {
            getTripNotificationPreferences.getForTripOrLastUsed(registration.trip)
                .copy(tripRepeatPreferences = tripRepeatPreferences)
        } else {
            NotificationPreferences(
                crowdedness = false,
                delay = false,
                trackChange = false,
                journeyCancelled = false,
                transferAdvice = false,
                departure = false,
                arrival = false,
                accessibility = false,
                tripRepeatPreferences = tripRepeatPreferences,
            )
        }
        viewModelScope.launch {
            val result = saveTripNotificationPreferences(registration.trip, preferences, false)
            // Only UPDATING_FAILED shows a toast; every other result leaves the state unchanged.
            if (result == SaveTripNotificationPreferencesResult.UPDATING_FAILED) {
                mutableState.update {
                    it.copy(
                        messageToast = MessageToast(
                            ResString.ResId(R.string.save_trip_notifications_update_error_message),
                            MessageToastType.ERROR,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returning from the when skips the toast, so null and UNCHANGED show nothing. CREATED and
     * UPDATED each pick their own success message, shown with the toast's default type.
     */
    fun onEditNotificationOptionsResult(result: EditNotificationOptionsResult?) {
        val message = when (result) {
            null -> return
            EditNotificationOptionsResult.CREATED -> R.string.save_trip_notifications_save_success_message
            EditNotificationOptionsResult.UPDATED -> R.string.save_trip_notifications_updated_success_message
            EditNotificationOptionsResult.UNCHANGED -> return
        }
        mutableState.update { it.copy(messageToast = MessageToast(ResString.ResId(message))) }
    }

    fun onFeatureTipDismissed() {
        // The flag is read back from the repository after disabling it, rather than set to false,
        // so the state shows the repository's answer.
        featureTipRepository.disableFeatureTip(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON)
        mutableState.update {
            it.copy(showExtraOptionsFeatureTip = featureTipRepository.isFeatureTipActive(FeatureTip.SAVED_TRIPS_EXTRA_OPTIONS_BUTTON))
        }
    }

    fun onMessageToastShown() {
        // Called once the UI has shown the toast, so a shown toast does not stay in the state.
        mutableState.update { it.copy(messageToast = null) }
    }

    fun onNavigateToExtraOptionsClicked(trip: Trip) {
        tracker.trackEvent(Avo.AvoEvent.SavedTripsExtraOptionsEvent)
        // Only this navigation is tracked. Setting the value delivers it once through the
        // SingleLiveEvent.
        navigationEvent.value = Navigation.ExtraOptions(trip)
    }

    fun onNavigateToTravelPlannerClicked() {
        navigationEvent.value = Navigation.TravelPlanner
    }

    fun onNavigateToTripDetailsClicked(trip: Trip) {
        navigationEvent.value = Navigation.TripDetails(trip)
    }
}
