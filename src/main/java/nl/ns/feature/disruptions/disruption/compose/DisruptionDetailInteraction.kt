/*
 * Callbacks for the disruption detail screen's back, planner, feedback and notify-toggle actions.
 */
package nl.ns.feature.disruptions.disruption.compose

interface DisruptionDetailInteraction {
    fun onBackButtonClicked()
    fun onTravelPlannerButtonClicked()
    fun onFeedbackButtonClicked()
    fun onNotifyMeToggleClicked(checked: Boolean)
}
