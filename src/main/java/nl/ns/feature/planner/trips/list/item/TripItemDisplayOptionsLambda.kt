/*
 * Renders a design-time preview of TripItemDisplayOptions showing only the duration option for a
 * sample trip planned at 83 minutes with no actual duration.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Preview
@Composable
private fun TripItemDisplayOptionsPreview() {
    TripItemDisplayOptions(
        options = listOf(OverviewOptionPossibility.DURATION),
        trip = TEST_TRIP.copy(plannedDurationInMinutes = 83, actualDurationInMinutes = null)
    )
}
