/*
 * Renders an arrival row whose destination sets ExitSide.RIGHT, passing showExitSide = true so
 * TripRowArrival is asked to display that side. The clock-wrapped preview in this package calls
 * it.
 */
package nl.ns.feature.planner.trip.rows.arrival

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.ExitSide
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

/**
 * Differs from the default arrival preview only in exitSide.
 */
@Composable
internal fun TripRowArrivalExitRightPreview() {
    val destination = TEST_TRIP_ROW
    val leg = TEST_LEG
    // Name, time and platform match the default preview's origin; dropping exitSide here would
    // make this preview identical to the default one.
    val origin = TripOriginDestination(name = "Rotterdam", time = TEST_DEPARTURE_TIME, platform = "1", exitSide = ExitSide.RIGHT)

    TripRowArrival(
        tripRow = destination.copy(leg = leg.copy(destination = origin)),
        showExitSide = true,
        showTime = true
    )
}
