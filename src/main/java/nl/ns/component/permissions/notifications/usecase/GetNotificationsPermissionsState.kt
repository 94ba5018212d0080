/*
 * Combines the app-wide notification switch and the status of one channel into a single
 * NotificationsState.
 */
package nl.ns.component.permissions.notifications.usecase

import nl.ns.component.permissions.notifications.ui.NotificationsState

class GetNotificationsPermissionsState(
    private val areAppNotificationsPermissionsEnabled: AreAppNotificationsPermissionsEnabled,
    private val isNotificationChannelEnabled: IsNotificationChannelEnabled
) {
    operator fun invoke(notificationChannelId: String): NotificationsState {
        val areAppNotificationsEnabled = areAppNotificationsPermissionsEnabled()
        val isRealtimeNotificationChannelEnabled =
            isNotificationChannelEnabled(notificationChannelId)

        // The app switch is checked first, so the result is Disabled even when the channel is also
        // off, and ChannelDisabled only appears while app notifications are on.
        return when {
            !areAppNotificationsEnabled -> NotificationsState.Disabled
            !isRealtimeNotificationChannelEnabled -> NotificationsState.ChannelDisabled
            else -> NotificationsState.Enabled
        }
    }
}
