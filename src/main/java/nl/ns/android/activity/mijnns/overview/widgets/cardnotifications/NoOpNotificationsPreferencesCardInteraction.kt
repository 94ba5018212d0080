/*
 * Gives every card callback an empty body, so the card can be drawn where clicks need no handling,
 * as in the fixed renderings.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

//Noop Interaction
internal object NoOpNotificationsPreferencesCardInteraction : NotificationsPreferencesCardInteraction {
	override fun onToggleCheckedInClicked(isChecked: Boolean) { /* no-op */ }
	override fun onToggleForgotCheckedOutClicked(isChecked: Boolean) { /* no-op */ }
	override fun onToggleCheckedOutClicked(isChecked: Boolean) { /* no-op */ }
	override fun onCommunicationPreferenceClicked() { /* no-op */ }
}
