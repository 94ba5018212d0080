/*
 * Holds one composable lambda that draws TripDetailsTravelAssistanceBanner in its INFO variant,
 * passing an empty lambda as the callback.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType

internal object TripDetailsBannerInfoPreview {
    val instance: @Composable () -> Unit = {
        TripDetailsTravelAssistanceBanner(
            TravelAssistanceHelpBannerType.INFO,
            {},
        )
    }
}
