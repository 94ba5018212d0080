/*
 * Builds a one-leg trip whose origin has plannedTrack "3" and no actualTrack, and shows only the
 * PLATFORM option to TripItemDisplayOptions.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPlatformPreview() {
    // Because actualTrack is null, the planned track "3" is the only track value present on the
    // single leg's origin.
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(plannedTrack = "3", actualTrack = null)
                )
            )
        ),
        options = listOf(OverviewOptionPossibility.PLATFORM)
    )
}
