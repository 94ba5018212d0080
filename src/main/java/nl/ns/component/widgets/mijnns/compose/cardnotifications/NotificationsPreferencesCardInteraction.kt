/*
 * Callbacks a notification preferences card raises: one click on communication preferences and
 * three toggles, each receiving its new checked state.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications

interface NotificationsPreferencesCardInteraction {
    fun onCommunicationPreferenceClicked()
    fun onToggleCheckedOutClicked(isChecked: Boolean)
    fun onToggleForgotCheckedOutClicked(isChecked: Boolean)
    fun onToggleCheckedInClicked(isChecked: Boolean)
}
