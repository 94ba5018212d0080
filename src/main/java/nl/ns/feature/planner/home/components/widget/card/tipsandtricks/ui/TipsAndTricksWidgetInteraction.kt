/*
 * Callbacks the widget raises when a tip is clicked or closed, each receiving that Tip.
 */
package nl.ns.feature.planner.home.components.widget.card.tipsandtricks.ui

import nl.ns.feature.planner.home.components.widget.card.tipsandtricks.data.Tip

interface TipsAndTricksWidgetInteraction {
    fun onTipClicked(tip: Tip)
    fun onTipClosed(tip: Tip)
}
