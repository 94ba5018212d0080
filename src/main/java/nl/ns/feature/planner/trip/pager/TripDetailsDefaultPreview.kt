/*
 * Previews TripDetailsContent in light and dark themes with TEST_TRIP_UI_MODEL unchanged, the
 * baseline that the other trip-detail previews alter through copy.
 */
package nl.ns.feature.planner.trip.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import nl.ns.component.common.compose.ProvideClock
import nl.ns.feature.planner.trip.models.TEST_TRIP_UI_MODEL

@PreviewLightDark
@Composable
private fun TripDetailsDefaultPreview() {
    ProvideClock {
        TripDetailsContent(
            interaction = dummyInteraction,
            tripUiModel = TEST_TRIP_UI_MODEL
        )
    }
}
