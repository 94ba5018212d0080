/*
 * Receives the feedback card's two click actions from FeedbackWidget.
 */
package nl.ns.feature.planner.home.components.widget.card.feedback

interface FeedbackWidgetInteraction {
    fun onGiveFeedbackClick()
    fun onMoreInfoButtonClick(url: String)
}
