/*
 * Declares the single click callback the tips-and-tricks widget forwards to its handler.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks

internal interface TipsAndTricksWidgetInteraction {
    fun onTipClicked(tip: Tip)
}
