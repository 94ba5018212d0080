/*
 * Callbacks the hosting view passes into the detection widget's composable content.
 */
package nl.ns.feature.planner.home.components.widget.card.train.ui

interface DetectionNewWidgetViewInteractions {
    fun onMoreInfoClick()
    fun onTurnOnPress()
    fun onNoThanksPress()
}
