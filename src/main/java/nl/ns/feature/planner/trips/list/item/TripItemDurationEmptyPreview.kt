/*
 * Clears both plannedDurationInMinutes and actualDurationInMinutes and shows only the DURATION
 * option; clearing just one field would still leave a duration on the trip.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemDurationEmptyPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(plannedDurationInMinutes = null, actualDurationInMinutes = null),
        options = listOf(OverviewOptionPossibility.DURATION)
    )
}
