/*
 * Previews TripDetailsContent in light and dark themes for a trip made of a single taxi leg, with
 * extraInfo cleared.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TEST_LEG_TAXI
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL

@PreviewLightDark
@Composable
private fun TripDetailsTaxiLegPreview() {
    ProvideClock {
        TripDetailsContent(
            interaction = dummyInteraction,
            tripUiModel = TEST_TRIP_UI_MODEL.copy(
                trip = TEST_TRIP.copy(
                    legs = listOf(TEST_LEG_TAXI)
                ),
                extraInfo = null
            )
        )
    }
}
