/*
 * Holds the state of a bottom sheet where the user edits notification preferences for one trip,
 * and turns user actions into one-shot navigation events. The toggles start from the stored
 * preferences and change only in memory until save is pressed. Saving compares the edited
 * preferences with those stored for the trip. It then either closes at once or saves in a
 * coroutine, closing with a result or staying open with an error toast. The notification
 * permission state is read when the state is created and read again on each resume.
 */
package nl.ns.feature.planner.notifications.bottomsheet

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
import nl.ns.component.common.viewmodel.update
import nl.ns.component.navigation.results.EditNotificationOptionsResult
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.GetTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferences
import nl.ns.lib.registerjourney.domain.usecase.SaveTripNotificationPreferencesResult
import nl.ns.core.travelplanner.domain.model.Trip

internal class TripNotificationsViewModel(
    private val trip: Trip,
    private val saveTripNotificationPreferences: SaveTripNotificationPreferences,
    private val getTripNotificationPreferences: GetTripNotificationPreferences,
    private val getNotificationsPermissionsState: GetNotificationsPermissionsState,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel(),
    DefaultLifecycleObserver,
    TripNotificationsBottomSheetInteraction {

    /**
     * One-shot destinations emitted through navigationEvent; Close carries the result that is
     * handed back to the caller of the sheet.
     */
    sealed interface Navigation {
        data class Close(val result: EditNotificationOptionsResult) : Navigation
        data class ExtraNotificationOptions(val trip: Trip) : Navigation
        data object NotificationAppSettings : Navigation
        data class NotificationChannelSettings(val channelId: String) : Navigation
    }

    /**
     * isSaving is true from the moment a save starts until any save result arrives; messageToast
     * stays set until the UI reports it shown.
     */
    data class State(
        val notificationState: NotificationsState,
        val toggleChangesInTrip: Boolean,
        val toggleStationsAndTransfer: Boolean,
        val toggleLessSeatingAvailability: Boolean,
        val isSaving: Boolean,
        val messageToast: MessageToast?,
    )

    /**
     * Not shown as a toggle, so it is copied from the loaded preferences and written back
     * unchanged on save. It is only assigned once mutableState is first accessed.
     */
    private var accessibility = false

    private val navigationEvent = SingleLiveEvent<Navigation>()
    /**
     * Lazy, so the preferences are read on first access of state or mutableState rather than at
     * construction, and that first access also sets accessibility.
     */
    private val mutableState: MutableStateFlow<State> by lazy {
        createStateFlow()
    }
    private fun createStateFlow(): MutableStateFlow<State> {
        val notificationPreferences = getTripNotificationPreferences.getForTripOrLastUsed(trip)
        accessibility = notificationPreferences.accessibility
        return MutableStateFlow(
            State(
                notificationState = getNotificationsPermissionsState(ACCESSIBLE_NOTIFICATION_CHANNEL),
                toggleChangesInTrip = notificationPreferences.isChangesInTripEnabled(),
                toggleStationsAndTransfer = notificationPreferences.isStationsAndTransferEnabled(),
                toggleLessSeatingAvailability = notificationPreferences.isLessSeatingAvailabilityEnabled(),
                isSaving = false,
                messageToast = null,
            ),
        )
    }

    val navigation: LiveData<Navigation> = navigationEvent
    val state: StateFlow<State>
        get() = mutableState

    /**
     * Closes with the same result as onExitClicked; only cancel records an analytics event.
     */
    override fun onCancelClicked() {
        analyticsTracker.trackEvent(Avo.AvoEvent.SavedTripsModalCancelEvent)
        navigationEvent.value = Navigation.Close(EditNotificationOptionsResult.UNCHANGED)
    }

    /**
     * Passes the result of the extra options screen straight through as this sheet's close result.
     */
    fun onExtraOptionsSaved(result: EditNotificationOptionsResult) {
        navigationEvent.value = Navigation.Close(result)
    }

    override fun onExitClicked() {
        navigationEvent.value = Navigation.Close(EditNotificationOptionsResult.UNCHANGED)
    }

    override fun onExtraNotificationOptionsClicked() {
        analyticsTracker.trackEvent(Avo.AvoEvent.SavedTripsModalExtraOptionsEvent)
        navigationEvent.value = Navigation.ExtraNotificationOptions(trip)
    }
    /**
     * Clearing the toast keeps it from being shown again on the next state collection.
     */
    override fun onMessageToastShown() {
        mutableState.update { it.copy(messageToast = null) }
    }

    /**
     * Re-reads the permission state on every resume, so a change made in the system settings
     * opened from this sheet shows up on return.
     */
    override fun onResume(owner: LifecycleOwner) {
        analyticsTracker.trackScreen(Avo.ScreenName.JOURNEY_SETNOTIFICATIONS)
        updateNotificationState()
    }

    override fun onSaveNotificationsClicked() {
        analyticsTracker.trackEvent(Avo.AvoEvent.SavedTripsModalSaveNotificationsEvent)
        // Reading value forces the lazy initialisation, so accessibility is loaded before it is
        // used below.
        val state = mutableState.value
        val tripNotificationPreferences = NotificationPreferences.fromToggles(
            toggleChangesInTrip = state.toggleChangesInTrip,
            toggleStationsAndTransfer = state.toggleStationsAndTransfer,
            toggleLessSeatingAvailability = state.toggleLessSeatingAvailability,
            toggleAccessibility = accessibility,
        )
        // If the edited preferences equal those stored for this trip, nothing is saved and the
        // sheet closes as UNCHANGED.
        if (getTripNotificationPreferences.getForTrip(trip) == tripNotificationPreferences) {
            navigationEvent.value = Navigation.Close(EditNotificationOptionsResult.UNCHANGED)
        } else {
            // Set before the coroutine starts so the UI reflects the save straight away.
            mutableState.update { it.copy(isSaving = true) }
            viewModelScope.launch {
                // A save result of UPDATED closes as UPDATED and SAVED closes as CREATED. Both
                // failure results leave the sheet open with an error toast.
                when (saveTripNotificationPreferences(trip, tripNotificationPreferences)) {
                    SaveTripNotificationPreferencesResult.UPDATED -> {
                        mutableState.update { it.copy(isSaving = false) }
                        navigationEvent.value = Navigation.Close(EditNotificationOptionsResult.UPDATED)
                    }
                    SaveTripNotificationPreferencesResult.SAVED -> {
                        mutableState.update { it.copy(isSaving = false) }
                        navigationEvent.value = Navigation.Close(EditNotificationOptionsResult.CREATED)
                    }
                    // showError also resets isSaving, so the user can try again.
                    SaveTripNotificationPreferencesResult.UPDATING_FAILED -> {
                        showError(R.string.save_trip_notifications_update_error_message)
                    }
                    SaveTripNotificationPreferencesResult.SAVING_FAILED -> {
                        showError(R.string.save_trip_notifications_save_error_message)
                    }
                }
            }
        }
    }

    /**
     * Toggle handlers only change in-memory state; nothing is persisted until
     * onSaveNotificationsClicked.
     */
    override fun onToggleChangesInTripClicked(isChecked: Boolean) {
        mutableState.update { it.copy(toggleChangesInTrip = isChecked) }
    }

    override fun onToggleLessSeatingAvailabilityClicked(isChecked: Boolean) {
        mutableState.update { it.copy(toggleLessSeatingAvailability = isChecked) }
    }

    override fun onToggleStationsAndTransferClicked(isChecked: Boolean) {
        mutableState.update { it.copy(toggleStationsAndTransfer = isChecked) }
    }

    override fun showNotificationAppSettings() {
        navigationEvent.value = Navigation.NotificationAppSettings
    }

    /**
     * Opens the same channel whose permission state is checked in createStateFlow and
     * updateNotificationState.
     */
    override fun showNotificationChannelSettings() {
        navigationEvent.value = Navigation.NotificationChannelSettings(
            channelId = ACCESSIBLE_NOTIFICATION_CHANNEL,
        )
    }

    /**
     * Ends the saving state and queues an error toast in a single update, so the UI never shows
     * saving and the error together.
     */
    private fun showError(resId: Int) {
        mutableState.update {
            it.copy(
                isSaving = false,
                messageToast = MessageToast(
                    message = ResString.ResId(resId),
                    type = MessageToastType.ERROR,
                ),
            )
        }
    }

    /**
     * Replaces only the permission part of the state and leaves the user's toggle edits untouched.
     */
    private fun updateNotificationState() {
        mutableState.update {
            it.copy(
                notificationState = getNotificationsPermissionsState(ACCESSIBLE_NOTIFICATION_CHANNEL),
            )
        }
    }
}
