/*
 * Renders the trip details toolbar once with a fixed test trip and no-op callbacks. The composable
 * is exposed as a lambda value so other code can reference it without calling it directly.
 */
package nl.ns.feature.planner.trip.ui.redesign.toolbar

import androidx.compose.runtime.Composable
import nl.ns.feature.planner.trip.models.TripDetailsViewState
import nl.ns.core.travelplanner.domain.model.TEST_TRIP

internal val tripDetailsToolbarPreviewContent: @Composable () -> Unit = {
    previewContent()
}

@Composable
private fun previewContent() {
    // The trips list holds only the test trip, so position 0 is its only valid index. The
    // accessibility popup callback does nothing when tapped.
    TripDetailsToolbar(
        item = TripDetailsViewState.Content(
            trip = TEST_TRIP,
            trips = listOf(TEST_TRIP),
            canGiveFeedback = true,
            canParticipateInResearch = true
        ),
        position = 0,
        withDivider = true,
        onAccessibilityPopupButtonClick = { },
    )
}
