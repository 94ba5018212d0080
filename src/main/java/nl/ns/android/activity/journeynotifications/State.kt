/*
 * Snapshot for the screen: journey, toggles, permission state, and whether saving runs.
 */
package nl.ns.android.activity.journeynotifications

import nl.ns.component.permissions.notifications.ui.NotificationsState

data class State(
    val journey: Journey,
    val notifs: List<NotificationSetting>,
    val notificationsState: NotificationsState,
    val isSaving: Boolean,
)
