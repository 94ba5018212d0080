/*
 * Supplies one shared instance of NotificationChannelRequiredScreenInteraction whose enable,
 * cancel and exit callbacks all do nothing, so a caller can pass an interaction that ignores
 * clicks.
 */
package nl.ns.component.permissions.notificationchannel;

final class NoOpNotificationChannelRequiredScreenInteraction implements NotificationChannelRequiredScreenInteraction {
    public static final NoOpNotificationChannelRequiredScreenInteraction INSTANCE = new NoOpNotificationChannelRequiredScreenInteraction();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private NoOpNotificationChannelRequiredScreenInteraction() {
    }

    @Override
    public void onEnableNotificationChannelClicked() {
    }

    @Override
    public void onCancelNotificationChannelClicked() {
    }

    @Override
    public void onExitClicked() {
    }
}
