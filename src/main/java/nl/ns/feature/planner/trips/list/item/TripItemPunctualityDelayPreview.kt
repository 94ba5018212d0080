/*
 * Sets the trip-level punctuality to 12.34 and passes only the PUNCTUALITY option to
 * TripItemDisplayOptions.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPunctualityDelayPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(punctuality = 12.34),
        options = listOf(OverviewOptionPossibility.PUNCTUALITY)
    )
}
