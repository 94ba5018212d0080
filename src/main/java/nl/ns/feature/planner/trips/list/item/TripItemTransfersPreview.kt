/*
 * Sets transfers to 6 and shows only the TRANSFERS option for an otherwise unchanged TEST_TRIP.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemTransfersPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(transfers = 6),
        options = listOf(OverviewOptionPossibility.TRANSFERS)
    )
}
