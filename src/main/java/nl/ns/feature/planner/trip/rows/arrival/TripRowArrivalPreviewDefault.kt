/*
 * Renders the baseline arrival row from the shared test fixtures, with exit side and time enabled,
 * for the clock-wrapped default preview.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Composable
internal fun TripRowArrivalPreviewDefault() {
    val destination = TEST_TRIP_ROW
    val leg = TEST_LEG
    // No exitSide is given, so this destination serves as the reference the exit-right preview
    // varies from.
    val origin = TripOriginDestination(name = "Rotterdam", time = TEST_DEPARTURE_TIME, platform = "1")
    TripRowArrival(
        tripRow = destination.copy(leg = leg.copy(destination = origin)),
        showExitSide = true,
        showTime = true
    )
}
