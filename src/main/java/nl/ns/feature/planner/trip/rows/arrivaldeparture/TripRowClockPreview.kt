/*
 * Previews TripRowArrivalDeparture for an ordinary transfer built on TEST_LEG: a walk arrives at
 * TEST_DEPARTURE_TIME and the next leg leaves five minutes later from "1" at Rotterdam.
 */
package nl.ns.feature.planner.trip.rows.arrivaldeparture

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Preview
@Composable
fun TripRowClockPreview() {
    ProvideClock {
        // The destination and next origin are built with named arguments rather than copied, so
        // every other TripOriginDestination field takes its constructor default.
        TripRowArrivalDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    destination = TripOriginDestination(
                        plannedDateTime = TEST_DEPARTURE_TIME,
                    ),
                    product = TEST_PRODUCT_WALK,
                ),
            ),
            nextTripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG.copy(
                    origin = TripOriginDestination(
                        plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(5),
                        departureDestination = "1",
                        nameDestination = "Rotterdam",
                    ),
                ),
            ),
            showTimes = true,
        )
    }
}
