/*
 * Passes TEST_TRIP with crowdForecast set to HIGH and only the CROWDEDNESS option; copy changes
 * just that one field and keeps every other TEST_TRIP value.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCrowdednessHighPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.HIGH),
        options = listOf(OverviewOptionPossibility.CROWDEDNESS)
    )
}
