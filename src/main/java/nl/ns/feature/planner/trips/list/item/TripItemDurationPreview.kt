/*
 * Gives the DURATION option a trip whose actual duration of 84 minutes is one minute longer than
 * the planned 83, so the two values differ.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemDurationPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            plannedDurationInMinutes = 83,
            actualDurationInMinutes = 84
        ),
        options = listOf(OverviewOptionPossibility.DURATION)
    )
}
