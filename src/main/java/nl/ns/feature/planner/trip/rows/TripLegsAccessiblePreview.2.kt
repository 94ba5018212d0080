package nl.ns.feature.planner.trip.rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_ACCESSIBLE
import nl.ns.feature.planner.trip.tripDetailsCardPreview

/**
 * Shows the accessible test trip with the same flags and card modifier as the transfer previews,
 * so only the trip data differs between them.
 */
@Suppress("FunctionNaming")
@Preview
@Composable
private fun TripLegsAccessiblePreview() {
    // Simplified departure and the ghost background are both off, so the full leg rows render on a
    // normal card.
    TripLegs(
        trip = TEST_TRIP_ACCESSIBLE,
        isSimplifiedDepartureEnabled = false,
        isBackgroundGhost = false,
        modifier = Modifier.tripDetailsCardPreview()
    )
}
