/*
 * Wraps TravelPlannerCardsViewModel.handleAddCardClicked as a (WidgetType) -> Unit function
 * object, so it can be passed wherever a plain callback is expected.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsViewModel
import nl.ns.component.widgets.mijnns.configuration.WidgetType

class AddCardClickedReference(private val receiver: TravelPlannerCardsViewModel): (WidgetType) -> Unit {
    // The returned WidgetConfiguration is discarded.
    override fun invoke(p1: WidgetType) {
        receiver.handleAddCardClicked(p1)
    }
}
