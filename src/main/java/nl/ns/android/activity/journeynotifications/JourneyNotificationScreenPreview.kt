/*
 * Compose preview that draws the journey notification view with a fixed Leiden to Utrecht journey,
 * four sample settings, disabled notifications and a save state that is not saving. It needs no
 * real data or callbacks, so the layout can be checked on its own.
 */
package nl.ns.android.activity.journeynotifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.framework.localization.content.R

@Composable
internal fun JourneyNotificationScreenPreview() {
    // Only four settings are passed, and the third argument is false for ChangeOfTrack, so the
    // preview shows both true and false states.
    JourneyNotificationView(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        journey = Journey("Leiden Centraal", "Utrecht Centraal", "19:43", "20:32", "Woensdag 13 april 2022"),
        notificationSettings = listOf(
            NotificationSetting(NotificationType.Cancelled, R.string.trip_detail_notifications_setup_option_cancelled, true),
            NotificationSetting(NotificationType.Delay, R.string.trip_detail_notifications_setup_option_delay, true),
            NotificationSetting(NotificationType.Crowdedness, R.string.trip_detail_notifications_setup_option_crowdiness, true),
            NotificationSetting(NotificationType.ChangeOfTrack, R.string.trip_detail_notifications_setup_option_track_change, false),
        ),
        isSaving = false,
        notificationsState = NotificationsState.Disabled,
        interaction = object : JourneyNotificationInteraction {
            // Every callback returns Unit and does nothing, so taps in the preview have no effect.
            override fun onNotificationCheckedChange(notificationType: NotificationType, checked: Boolean) = Unit
            override fun onFeedbackButtonSelected() = Unit
            override fun showNotificationAppSettings() = Unit
            override fun showNotificationChannelSettings() = Unit
            override fun onSaveButtonSelected() = Unit
        },
    )
}
