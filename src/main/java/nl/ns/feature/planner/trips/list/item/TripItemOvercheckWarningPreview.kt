/*
 * Passes TEST_TRIP_WITH_OVERCHECK_WARNING with only the OVERCHECK option, next to the case that
 * uses TEST_TRIP with a null productFare.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_OVERCHECK_WARNING
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemOvercheckWarningPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP_WITH_OVERCHECK_WARNING,
        options = listOf(OverviewOptionPossibility.OVERCHECK)
    )
}
