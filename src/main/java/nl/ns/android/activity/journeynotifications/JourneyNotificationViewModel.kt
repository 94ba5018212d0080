/*
 * Keeps the current trip and a list of notification toggles, and rebuilds one State into LiveData
 * whenever the trip is set, a toggle changes or refresh is called. Nothing is published until
 * setTrip has been called. Saving maps the toggles to preferences and registers the journey with
 * the push id, then reports the outcome as a Navigation.Done event. Button handlers log an
 * analytics event first and then emit a one-shot navigation event.
 */
package nl.ns.android.activity.journeynotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.android.registerjourney.presentation.RegisterJourneyErrorMapper
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.domain_common.Result
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.registerjourney.domain.usecase.RegisterJourney

class JourneyNotificationViewModel(
    private val journeyNotificationDataMapper: JourneyNotificationDataMapper,
    private val registerJourney: RegisterJourney,
    private val registerJourneyErrorMapper: RegisterJourneyErrorMapper,
    private val getPushId: GetPushId,
    private val getNotificationsPermissionsState: GetNotificationsPermissionsState,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    companion object {
        const val notificationChannelId = "TREINWIJZER"
    }

    /**
     * Stays null until setTrip is called, and updateData returns early while it is null, so state
     * keeps no value until then.
     */
    private var trip: Trip? = null

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state

    val navigation = SingleLiveEvent<Navigation>()

    /**
     * Starts from the mapper's generated defaults at construction and is replaced by a new list on
     * each toggle.
     */
    private var notificationSettings = journeyNotificationDataMapper.generateNotificationSettings()

    private fun updateData() {
        val trip = trip ?: return
        val journey = journeyNotificationDataMapper.mapTrip(trip)
        val notifs = notificationSettings
        // The permission state is read again on every rebuild, so calling refresh picks up changes
        // made in system settings.
        val notificationsState = getNotificationsPermissionsState(notificationChannelId)
        // Each rebuild sets isSaving to false, so a rebuild while a save is running clears the
        // flag early.
        _state.value = State(journey, notifs, notificationsState, false)
    }

    fun refresh() {
        updateData()
    }

    fun setTrip(trip: Trip) {
        this.trip = trip
        updateData()
    }

    fun showNotificationChannelSettings() {
        analyticsTracker.trackSelectContent(
            "button",
            "notification_trip_change_settings_channel"
        )
        navigation.value = Navigation.NotificationChannelSettings(notificationChannelId)
    }

    fun showNotificationAppSettings() {
        analyticsTracker.trackSelectContent(
            "button",
            "notification_trip_change_settings_app"
        )
        navigation.value = Navigation.AppNotificationSettings
    }

    fun onSaveSelected() {
        viewModelScope.launch {
            analyticsTracker.trackSelectContent(
                "button",
                "register_journey_notification_settings_save"
            )
            val trip = trip
            val pushId = getPushId()
            // If either is missing, the save reports failure without an error resource and
            // registerJourney is never called.
            if (trip == null || pushId == null) {
                navigation.value = Navigation.Done(false)
                return@launch
            }
            _state.value = _state.value?.copy(isSaving = true)
            val preferences = journeyNotificationDataMapper.mapNotificationSettingsToPreferences(notificationSettings)
            when (val result = registerJourney(trip, false, pushId, preferences)) {
                is Result.Success -> {
                    navigation.value = Navigation.Done(true)
                }

                is Result.Error -> {
                    val errorResId = registerJourneyErrorMapper.map(result.error)
                    // The mapped string resource lets the screen show why the registration failed.
                    navigation.value = Navigation.Done(didSucceed = false, errorResId = errorResId)
                }
            }
            // This runs after Done is emitted, for both success and error, so the saving flag is
            // cleared in both cases.
            _state.value = _state.value?.copy(isSaving = false)
        }
    }

    fun onFeedbackSelected() {
        analyticsTracker.trackSelectContent(
            "button",
            "register_journey_notification_settings_feedback"
        )
        navigation.value = Navigation.Feedback
    }

    fun toggleNotificationSetting(notificationType: NotificationType, enabled: Boolean) {
        // Only entries of the given type change. Toggling Delay to true sets enabled on the Delay
        // entry and copies the others unchanged. If no entry has that type, the list content stays
        // the same.
        notificationSettings = notificationSettings.map { notif ->
            if (notif.type == notificationType)
                notif.copy(enabled = enabled)
            else
                notif.copy()
        }
        updateData()
    }

    fun trackScreen() {
        analyticsTracker.trackLegacyScreenView("RegisterJourneyNotificationSettings")
    }
}
