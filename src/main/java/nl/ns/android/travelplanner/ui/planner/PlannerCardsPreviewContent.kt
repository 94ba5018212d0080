/*
 * Renders sample data for previews: a single favourite-locations card drawn through
 * TravelPlannerComposeCardView, with card removal doing nothing.
 */
package nl.ns.android.travelplanner.ui.planner

import androidx.compose.runtime.Composable
import nl.ns.android.travelplanner.ui.cards.TravelPlannerComposeCardView
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetType

@Composable
internal fun PlannerCardsPreviewContent() {
    // The fixed correlation id and index 0 make the preview identical on every render.
    val cards = listOf(
        WidgetConfiguration(WidgetType.FAVORITE_LOCATIONS, "favorite_locations", 0)
    )

    TravelPlannerComposeCardView(
        cards = cards,
        cardPreview = { 1 },
        onRemoveCard = {},
    )
}
