/*
 * Holds one composable lambda that draws TripDetailsTravelAssistanceBanner in its
 * REPLAN_WITH_TRAVEL_ASSISTANCE variant, passing an empty lambda as the callback.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType

internal object TripDetailsBannerReplanPreview {
    val instance: @Composable () -> Unit = {
        TripDetailsTravelAssistanceBanner(
            TravelAssistanceHelpBannerType.REPLAN_WITH_TRAVEL_ASSISTANCE,
            {},
        )
    }
}
