/*
 * Passes TEST_TRIP with crowdForecast set to UNKNOWN and only the CROWDEDNESS option, covering a
 * trip whose forecast is not one of the LOW, MEDIUM or HIGH values.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCrowdednessUnknownPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            crowdForecast = CrowdednessForecast.UNKNOWN
        ),
        options = listOf(OverviewOptionPossibility.CROWDEDNESS)
    )
}
