/*
 * Callbacks the screen invokes for its enable, cancel and exit actions.
 */
package nl.ns.component.permissions.notificationchannel

interface NotificationChannelRequiredScreenInteraction {
  fun onEnableNotificationChannelClicked()
  fun onCancelNotificationChannelClicked()
  fun onExitClicked()
}
