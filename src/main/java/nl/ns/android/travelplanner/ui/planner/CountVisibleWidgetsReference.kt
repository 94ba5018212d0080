/*
 * Turns TravelPlannerCardsViewModel.countVisibleWidgets into a private (WidgetType) -> Int
 * function that returns the receiver's count for each widget type.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsViewModel
import nl.ns.component.widgets.mijnns.configuration.WidgetType

private class CountVisibleWidgetsReference(private val receiver: TravelPlannerCardsViewModel): (WidgetType) -> Int {
    override fun invoke(p1: WidgetType) = receiver.countVisibleWidgets(p1)
}
