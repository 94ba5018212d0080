/*
 * Passes TEST_TRIP unchanged with only the PRICE option, so the trip keeps its own productFare.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPricePreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP,
        options = listOf(OverviewOptionPossibility.PRICE)
    )
}
