/*
 * Single-method callback that reports the URL of a clicked notification.
 */
package nl.ns.plugin.notification.list

fun interface NotificationsScreenInteraction {
    fun onNotificationClicked(url: String)
}
