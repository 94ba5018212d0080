/*
 * Callbacks from the notification settings screen for toggling a notification type, opening system
 * notification settings, saving and giving feedback.
 */
package nl.ns.android.activity.journeynotifications

interface JourneyNotificationInteraction {
    fun onNotificationCheckedChange(notificationType: NotificationType, checked: Boolean)
    fun showNotificationChannelSettings()
    fun showNotificationAppSettings()
    fun onSaveButtonSelected()
    fun onFeedbackButtonSelected()
}
