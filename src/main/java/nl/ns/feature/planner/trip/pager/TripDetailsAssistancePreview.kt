/*
 * Previews TripDetailsContent in light and dark themes for a trip with travel assistance, with the
 * assistance help banner flag switched on.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_TRAVEL_ASSISTANCE
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL

@PreviewLightDark
@Composable
private fun TripDetailsAssistancePreview() {
    ProvideClock {
        // travelAssistanceHelpBannerType keeps its TEST_TRIP_UI_MODEL value, since copy overrides
        // only trip and the banner flag.
        TripDetailsContent(
            interaction = dummyInteraction,
            tripUiModel = TEST_TRIP_UI_MODEL.copy(
                trip = TEST_TRIP_WITH_TRAVEL_ASSISTANCE,
                addTravelAssistanceHelpBanner = true
            )
        )
    }
}
