/*
 * Implements every card-interaction callback as an empty method, so callers can pass one shared
 * instance wherever clicks on the notification toggles and the communication preference should be
 * ignored.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications;

final class NoOpNotificationsPreferencesCardInteraction implements NotificationsPreferencesCardInteraction {
    public static final NoOpNotificationsPreferencesCardInteraction INSTANCE =
            new NoOpNotificationsPreferencesCardInteraction();

    private NoOpNotificationsPreferencesCardInteraction() {}

    @Override
    public void onToggleCheckedInClicked(boolean isChecked) {}

    @Override
    public void onToggleCheckedOutClicked(boolean isChecked) {}

    @Override
    public void onToggleForgotCheckedOutClicked(boolean isChecked) {}

    @Override
    public void onCommunicationPreferenceClicked() {}
}
