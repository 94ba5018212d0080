/*
 * Declares the callbacks a frequently-asked-questions section raises, carrying URLs, display
 * texts, entry positions and question indexes.
 */
package nl.ns.feature.disruptions.maintenance.elements

interface FrequentlyAskedQuestionsInteraction {
    fun onLinkClicked(url: String)
    fun onMoreFrequentlyAskedQuestionsClicked(clickDestination: String, clickText: String)
    fun onFaqExpandableClicked(position: Int, clickText: String)
    fun onFeedbackButtonClicked(question: Int)
}
