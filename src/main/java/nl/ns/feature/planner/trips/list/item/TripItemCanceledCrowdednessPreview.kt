/*
 * Calls TripItemDisplayOptions with TEST_TRIP_CANCELED and only the CROWDEDNESS option, so
 * crowdedness is the single option given a canceled trip.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemCanceledCrowdednessPreview() {
    TripItemDisplayOptions(
        trip = TEST_TRIP_CANCELED,
        options = listOf(OverviewOptionPossibility.CROWDEDNESS)
    )
}
