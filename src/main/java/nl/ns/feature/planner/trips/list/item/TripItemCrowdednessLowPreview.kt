/*
 * Passes TEST_TRIP with crowdForecast set to LOW and only the CROWDEDNESS option; apart from the
 * forecast, the trip matches TEST_TRIP field for field.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.CrowdednessForecast
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCrowdednessLowPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(crowdForecast = CrowdednessForecast.LOW),
        options = listOf(OverviewOptionPossibility.CROWDEDNESS)
    )
}
