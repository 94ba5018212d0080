/*
 * Previews TripDetailsContent in light and dark themes for a trip whose type is
 * TripType.NEGENTWEE, keeping every other field of TEST_TRIP_UI_MODEL_TEST_TRIP.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.model.TripType
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL_TEST_TRIP

@PreviewLightDark
@Composable
private fun TripDetailsNegentweePreview() {
    ProvideClock {
        // The inner copy changes only the trip type, and the outer copy changes only the trip.
        TripDetailsContent(
            interaction = dummyInteraction,
            tripUiModel = TEST_TRIP_UI_MODEL.copy(
                trip = TEST_TRIP_UI_MODEL_TEST_TRIP.copy(type = TripType.NEGENTWEE)
            )
        )
    }
}
