/*
 * Holds a ready-made composable lambda that renders PromotionalSavedTrips with fixed Dutch
 * promotional text. Its click handler is empty, so tapping the rendered card does nothing.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips

import androidx.compose.runtime.Composable
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent

internal object PromotionalSavedTripsComposableSingletons {
    val promotionalSavedTripsContent: @Composable () -> Unit = {
        PromotionalSavedTrips(
            promotional =
                SavedTripsWidgetContent.Promotional(
                    title = "Plan en bewaar je reis",
                    description = "Dan tonen wij je alle info die je nodig hebt. Stap je ook in?",
                    overlineText = "Je reis",
                    contentDescriptionText = "Bewaarde reizen",
                ),
            onClick = {},
        )
    }
}
