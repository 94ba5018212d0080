/*
 * Builds a one-leg trip whose origin has plannedTrack "3" and actualTrack "12b", and shows only
 * the PLATFORM option.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPlatformTrackPreview() {
    // The actual track differs from the planned one, so both a planned and a changed track value
    // are present on the same origin.
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(plannedTrack = "3", actualTrack = "12b")
                )
            )
        ),
        options = listOf(OverviewOptionPossibility.PLATFORM)
    )
}
