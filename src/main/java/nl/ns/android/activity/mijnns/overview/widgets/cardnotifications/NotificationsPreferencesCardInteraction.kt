package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

//Interaction
interface NotificationsPreferencesCardInteraction {
	/**
	 * Check-in toggle clicked
	 */
	fun onToggleCheckedInClicked(isChecked: Boolean)

	/**
	 * Forgotten Check-out toggle clicked
	 */
	fun onToggleForgotCheckedOutClicked(isChecked: Boolean)

	/**
	 * Check-out toggle clicked
	 */
	fun onToggleCheckedOutClicked(isChecked: Boolean)

	/**
	 * CommunicationPreference clicked
	 */
	fun onCommunicationPreferenceClicked()
}
