/*
 * Renders a light and a dark preview of TripDetailsContent for an accessible trip, built from
 * TEST_TRIP_UI_MODEL with TEST_TRIP_ACCESSIBLE swapped in as the trip.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.feature.planner.trip.models.TravelAssistanceHelpBannerType

@PreviewLightDark
@Composable
private fun TripDetailsAccessiblePreview() {
    ProvideClock {
        // Only trip and the two banner fields are overridden: the INFO banner type is set while
        // addTravelAssistanceHelpBanner stays false.
        TripDetailsContent(
            interaction = dummyInteraction,
            tripUiModel = TEST_TRIP_UI_MODEL.copy(
                trip = TEST_TRIP_ACCESSIBLE,
                addTravelAssistanceHelpBanner = false,
                travelAssistanceHelpBannerType = TravelAssistanceHelpBannerType.INFO
            )
        )
    }
}
