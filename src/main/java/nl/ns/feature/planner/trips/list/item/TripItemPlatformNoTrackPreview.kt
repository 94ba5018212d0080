/*
 * Replaces the trip's legs with a single TEST_LEG whose origin is
 * TEST_TRAIN_TRIP_ORIGIN_DESTINATION without any track, and shows only the PLATFORM option.
 */
package nl.ns.feature.planner.trips.list.item

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility

@Composable
fun TripItemPlatformNoTrackPreview() {
    // Both plannedTrack and actualTrack are null, and the legs list holds only this one leg, so no
    // track value is set on its origin.
    TripItemDisplayOptions(
        trip = TEST_TRIP.copy(
            legs = listOf(
                TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(plannedTrack = null, actualTrack = null)
                )
            )
        ),
        options = listOf(OverviewOptionPossibility.PLATFORM)
    )
}
