/*
 * Callbacks the disruption detail screen raises for back, planner, notification and feedback
 * actions.
 */
package nl.ns.android.activity.storingen.disruption.ui.compose.elements

interface DisruptionDetailInteraction {
    fun onBackButtonClicked()
    fun onTravelPlannerButtonClicked()
    fun onNotifyMeToggleClicked(checked: Boolean)
    fun onFeedbackButtonClicked()
}
