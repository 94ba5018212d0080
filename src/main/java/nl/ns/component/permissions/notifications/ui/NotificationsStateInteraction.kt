/*
 * Gives two targets: the app-level notification settings for Disabled and the channel settings for
 * ChannelDisabled.
 */
package nl.ns.component.permissions.notifications.ui

/**
 * Opens the system settings where the user can turn notifications back on.
 */
interface NotificationsStateInteraction {
    fun showNotificationAppSettings()

    fun showNotificationChannelSettings()
}
