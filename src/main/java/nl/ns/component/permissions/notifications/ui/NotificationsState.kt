/*
 * Notification status: on, off app-wide, or only the channel off.
 */
package nl.ns.component.permissions.notifications.ui

enum class NotificationsState {
    Enabled,
    Disabled,
    ChannelDisabled,
}
