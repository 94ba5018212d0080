/*
 * Passes TEST_TRIP with productFare set to null and only the OVERCHECK option to
 * TripItemDisplayOptions.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemOvercheckPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(productFare = null),
        options = listOf(OverviewOptionPossibility.OVERCHECK)
    )
}
