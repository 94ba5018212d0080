/*
 * Turns TravelPlannerCardsViewModel.onRemoveCard into a (WidgetConfiguration) -> Unit callback
 * that hands the chosen card's configuration to the view model unchanged.
 */
package nl.ns.android.travelplanner.ui.planner

import nl.ns.android.travelplanner.ui.cards.TravelPlannerCardsViewModel
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration

class RemoveCardReference(private val receiver: TravelPlannerCardsViewModel):
    (WidgetConfiguration) -> Unit {
        override fun invoke(p1: WidgetConfiguration) = receiver.onRemoveCard(p1)
    }
