/*
 * Passes TEST_TRIP with crowdForecast set to MEDIUM and only the CROWDEDNESS option, giving the
 * middle forecast level its own case next to the LOW and HIGH ones.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCrowdednessMediumPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            crowdForecast = CrowdednessForecast.MEDIUM
        ),
        options = listOf(OverviewOptionPossibility.CROWDEDNESS)
    )
}
