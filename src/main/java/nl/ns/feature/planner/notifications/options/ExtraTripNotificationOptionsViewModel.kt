/*
 * Holds the notification settings being edited for one trip as an immutable State in a StateFlow,
 * seeded from the preferences stored for that trip or the last used ones. Screen callbacks each
 * replace one field through copy, so the UI always sees a whole new State. Saving builds
 * NotificationPreferences from the current State. If they match the trip's stored preferences it
 * finishes at once; otherwise it marks the state as saving and runs the save use case in
 * viewModelScope. The save result becomes either a one-shot Finish navigation or an error toast.
 */
package nl.ns.feature.planner.notifications.options

import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.MessageToast
import nl.ns.component.common.compose.MessageToastType
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferencesResult
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * storeLastUsedPreferences is only passed through to the save use case on each save.
 */
class ExtraTripNotificationOptionsViewModel(
    private val trip: Trip,
    private val storeLastUsedPreferences: Boolean,
    private val getTripNotificationPreferences: GetTripNotificationPreferences,
    private val saveTripNotificationPreferences: SaveTripNotificationPreferences,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(), DefaultLifecycleObserver, ExtraTripNotificationOptionsScreenInteraction {

    /**
     * Sent through a SingleLiveEvent, so each navigation is meant to be delivered once rather than
     * replayed to a new observer.
     */
    sealed interface Navigation {

        data object Back : Navigation

        data class Finish(val result: EditNotificationOptionsResult) : Navigation

    }

    /**
     * Each toggle mirrors one NotificationPreferences field, and onSaveNotificationsClicked maps
     * them back one to one. isSaving is true from the start of a save until its result arrives.
     */
    data class State(
        val tripRepeatOptions: List<TripRepeatOption>,
        val toggleCancellation: Boolean,
        val toggleDelay: Boolean,
        val toggleTrackChange: Boolean,
        val toggleAccessibility: Boolean,
        val toggleDeparture: Boolean,
        val toggleTransfer: Boolean,
        val toggleArrival: Boolean,
        val minutesInAdvance: Int,
        val toggleLessSeatingAvailability: Boolean,
        val isSaving: Boolean,
        val messageToast: MessageToast?
    )

    /**
     * Although lazy, this runs during construction, because the public state property below reads
     * it in its initializer.
     */
    private val stateFlow: MutableStateFlow<State> by lazy {
        val notificationPreferences = getTripNotificationPreferences.getForTripOrLastUsed(trip = trip)
        val state = State(
            tripRepeatOptions = notificationPreferences.tripRepeatPreferences,
            toggleCancellation = notificationPreferences.journeyCancelled,
            toggleDelay = notificationPreferences.delay,
            toggleTrackChange = notificationPreferences.trackChange,
            toggleAccessibility = notificationPreferences.accessibility,
            toggleDeparture = notificationPreferences.departure,
            toggleTransfer = notificationPreferences.transferAdvice,
            toggleArrival = notificationPreferences.arrival,
            minutesInAdvance = notificationPreferences.minutesInAdvance,
            toggleLessSeatingAvailability = notificationPreferences.crowdedness,
            isSaving = false,
            messageToast = null
        )
        MutableStateFlow(state)
    }

    /**
     * Read-only view for the screen; only this class writes to stateFlow.
     */
    val state: StateFlow<State> = stateFlow

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    override fun onBackClicked() {
        navigationEvent.value = Navigation.Back
    }

    /**
     * Resets isSaving together with showing the toast, so after a failure the user can press save
     * again with their edits still in place.
     */
    private fun showErrorToast(@StringRes resId: Int) {
        stateFlow.update {
            it.copy(
                isSaving = false,
                messageToast = MessageToast(
                    message = ResString.ResId(resId),
                    type = MessageToastType.ERROR
                )
            )
        }
    }

    /**
     * The screen reports that the toast was displayed; clearing it keeps that toast from lingering
     * in later states.
     */
    override fun onMessageToastShown() {
        stateFlow.update { it.copy(messageToast = null) }
    }

    /**
     * The value is stored as given; any bounds on the minutes must come from the stepper itself.
     */
    override fun onMinutesInAdvanceStepperChanged(value: Int) {
        stateFlow.update { it.copy(minutesInAdvance = value) }
    }

    /**
     * Only fires if this view model has been added as an observer to a lifecycle.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(screenName = Avo.ScreenName.JOURNEY_SETNOTIFICATIONSEXTRAOPTIONS)
    }

    override fun onSaveNotificationsClicked() {
        // Tracked on every click, including saves that end as UNCHANGED.
        analyticsTracker.trackEvent(event = Avo.AvoEvent.SavedTripsSaveChangesEvent)
        val state = stateFlow.value
        val newNotificationPreferences = NotificationPreferences(
            crowdedness = state.toggleLessSeatingAvailability,
            delay = state.toggleDelay,
            trackChange = state.toggleTrackChange,
            journeyCancelled = state.toggleCancellation,
            transferAdvice = state.toggleTransfer,
            departure = state.toggleDeparture,
            arrival = state.toggleArrival,
            accessibility = state.toggleAccessibility,
            minutesInAdvance = state.minutesInAdvance,
            tripRepeatPreferences = state.tripRepeatOptions
        )
        // Compares against getForTrip, not the trip-or-last-used lookup used for seeding. If the
        // screen opened untouched on the trip's own stored preferences, the two values are equal
        // and no save is made.
        val oldNotificationPreferences = getTripNotificationPreferences.getForTrip(trip = trip)
        if (oldNotificationPreferences == newNotificationPreferences) {
            navigationEvent.value = Navigation.Finish(EditNotificationOptionsResult.UNCHANGED)
            return
        }
        // Set before the coroutine starts, so the UI can reflect the saving state while the use
        // case runs.
        stateFlow.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            // Exhaustive over the four results: SAVED finishes as CREATED, UPDATED as UPDATED, and
            // both failures stay on the screen with a matching error toast.
            when (saveTripNotificationPreferences(trip, newNotificationPreferences, storeLastUsedPreferences)) {
                SaveTripNotificationPreferencesResult.SAVED ->  {
                    stateFlow.update { it.copy(isSaving = false) }
                    navigationEvent.value = Navigation.Finish(EditNotificationOptionsResult.CREATED)
                }
                SaveTripNotificationPreferencesResult.UPDATED -> {
                    stateFlow.update { it.copy(isSaving = false) }
                    navigationEvent.value = Navigation.Finish(EditNotificationOptionsResult.UPDATED)
                }
                SaveTripNotificationPreferencesResult.SAVING_FAILED -> showErrorToast(R.string.save_trip_notifications_save_error_message)
                SaveTripNotificationPreferencesResult.UPDATING_FAILED -> showErrorToast(R.string.save_trip_notifications_update_error_message)
            }
        }
    }

    /**
     * Each toggle handler stores isChecked directly and changes no other field.
     */
    override fun onToggleAccessibilityClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleAccessibility = isChecked) }
    }

    override fun onToggleArrivalClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleArrival = isChecked) }
    }

    override fun onToggleCancellationClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleCancellation = isChecked) }
    }

    override fun onToggleDelayClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleDelay = isChecked) }
    }

    override fun onToggleDepartureClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleDeparture = isChecked) }
    }

    override fun onToggleLessSeatingAvailabilityClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleLessSeatingAvailability = isChecked) }
    }

    override fun onToggleTrackChangeClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleTrackChange = isChecked) }
    }

    override fun onToggleTransferClicked(isChecked: Boolean) {
        stateFlow.update { it.copy(toggleTransfer = isChecked) }
    }

    /**
     * Toggles membership: an option already present is removed, otherwise it is added, so no
     * duplicates arise. With two or more entries the list is sorted by enum ordinal. For example,
     * clicking ordinal 3 and then ordinal 1 yields the order [1, 3], the same as clicking them the
     * other way round. This keeps the list independent of click order, which matters for the
     * equality check on save.
     */
    override fun onTripRepeatOptionClicked(tripRepeatOption: TripRepeatOption) {
        stateFlow.update { state ->
            val tripRepeatOptions = state.tripRepeatOptions.toMutableList()
            if (tripRepeatOptions.contains(tripRepeatOption)) {
                tripRepeatOptions.remove(tripRepeatOption)
            } else {
                tripRepeatOptions.add(tripRepeatOption)
            }
            if (tripRepeatOptions.size > 1) {
                tripRepeatOptions.sortBy {
                    it.ordinal
                }
            }
            state.copy(tripRepeatOptions = tripRepeatOptions)
        }
    }

}
