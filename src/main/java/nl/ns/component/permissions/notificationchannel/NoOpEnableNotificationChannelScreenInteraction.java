/*
 * Supplies one shared instance of EnableNotificationChannelScreenInteraction whose enable, cancel
 * and exit callbacks all do nothing, so a caller can pass an interaction that ignores clicks.
 */
package nl.ns.component.permissions.notificationchannel;

final class NoOpEnableNotificationChannelScreenInteraction implements EnableNotificationChannelScreenInteraction {
    public static final NoOpEnableNotificationChannelScreenInteraction INSTANCE = new NoOpEnableNotificationChannelScreenInteraction();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private NoOpEnableNotificationChannelScreenInteraction() {
    }

    @Override
    public void onEnableNotificationChannelClicked() {
    }

    @Override
    public void onCancelEnableNotificationChannelClicked() {
    }

    @Override
    public void onExitClicked() {
    }
}
