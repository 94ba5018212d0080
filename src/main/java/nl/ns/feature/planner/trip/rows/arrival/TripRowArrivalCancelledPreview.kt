/*
 * Builds a trip row from the test fixtures with the cancelled leg and renders it through
 * TripRowArrival with exit side and time both enabled. It has no @Preview of its own; the
 * clock-wrapped preview in this package calls it.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowArrivalCancelledPreview() {
    val destination = TEST_TRIP_ROW
    val leg = TEST_LEG_CANCELLED
    val origin = TripOriginDestination(name = "Rotterdam", time = TEST_DEPARTURE_TIME, platform = "1")

    // Only the leg's destination is replaced by origin; copy keeps every other field of the
    // cancelled leg, so the row shows Rotterdam, platform 1, at TEST_DEPARTURE_TIME as a cancelled
    // arrival.
    TripRowArrival(
        tripRow = destination.copy(leg = leg.copy(destination = origin)),
        showExitSide = true,
        showTime = true
    )
}
