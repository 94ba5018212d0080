/*
 * Previews TripRowArrivalDeparture for a walk that arrives eight minutes before
 * TEST_DEPARTURE_TIME, followed by a leg departing from "14" whose origin carries one
 * travel-assistance note. Both places are copies of TEST_TRAIN_TRIP_ORIGIN_DESTINATION, so all
 * fields not set here keep that fixture's values, and the whole row renders inside ProvideClock
 * with times shown.
 */
package nl.ns.feature.planner.trip.rows.arrivaldeparture

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.Duration
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_TRAVEL_ASSISTANCE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TEST_TRAIN_TRIP_ORIGIN_DESTINATION
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Preview
@Composable
fun TripRowAssistanceClockPreview() {
    // The next origin does not override plannedDateTime, so the gap between the two rows depends
    // on the planned time stored in the fixture, not only on the eight-minute offset.
    ProvideClock {
        // The next origin has a single assistance note whose first line is overridden.
        TripRowArrivalDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    destination = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
                        plannedDateTime = TEST_DEPARTURE_TIME.minus(Duration.ofMinutes(8)),
                    ),
                    product = TEST_PRODUCT_WALK,
                ),
            ),
            nextTripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    origin = TEST_TRAIN_TRIP_ORIGIN_DESTINATION.copy(
                        departureDestination = "14",
                        noteDestinations = listOf(
                            TEST_NOTE_TRAVEL_ASSISTANCE.copy(
                                firstLineText = "Independent boarding possible",
                            ),
                        ),
                    ),
                ),
            ),
            showTimes = true,
        )
    }
}
