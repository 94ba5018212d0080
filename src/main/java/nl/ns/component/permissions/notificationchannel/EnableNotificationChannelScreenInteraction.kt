/*
 * Callbacks the screen calls on user actions; the activity forwards each to its view model.
 */
package nl.ns.component.permissions.notificationchannel

internal interface EnableNotificationChannelScreenInteraction {

    fun onEnableNotificationChannelClicked()

    fun onCancelEnableNotificationChannelClicked()

    fun onExitClicked()
}
