package nl.ns.android.activity.storingen.maintenance.ui.elements

/**
 * Interactions for UI elements of the maintenance detail screen
 */
interface MaintenanceDetailInteraction {
    /**
     * Back button clicked
     */
    fun onBackButtonClicked()

    /**
     * Feedback button clicked
     */
    fun onFeedbackButtonClicked()

    /**
     * Travel planner button clicked
     */
    fun onTravelPlannerButtonClicked()
}
