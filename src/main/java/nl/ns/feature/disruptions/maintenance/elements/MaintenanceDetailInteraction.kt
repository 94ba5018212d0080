/*
 * Declares the callbacks the maintenance detail screen hands unchanged to its detail view.
 */
package nl.ns.feature.disruptions.maintenance.elements

interface MaintenanceDetailInteraction {
    fun onBackButtonClicked()
    fun onFeedbackButtonClicked()
    fun onLinkClicked(url: String)
    fun onMoreFrequentlyAskedQuestionsClicked(clickDestinationId: String, clickTextId: String)
    fun onFaqExpandableClicked(position: Int, clickText: String)
    /**
     * Separate from the screen-level feedback callback; this one carries the index of the question
     * being rated.
     */
    fun onFaqFeedbackButtonClicked(question: Int)
    fun onTravelPlannerButtonClicked()
}
