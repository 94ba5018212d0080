/*
 * Renders a design-time preview of TripRowArrivalDeparture for a transfer between two cancelled
 * legs, wrapped in ProvideClock with times shown. The current row ends with a walk that arrives at
 * TEST_DEPARTURE_TIME, and the next row starts five minutes later at Rotterdam, departure "1".
 */
package nl.ns.feature.planner.trip.rows.arrivaldeparture

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_WALK
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Preview
@Composable
fun CancelledTripRowClockPreview() {
    ProvideClock {
        // Both rows copy TEST_LEG_CANCELLED, so the cancelled state comes from that shared
        // fixture; only the walk product, the arrival time and the next origin are set here.
        TripRowArrivalDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG_CANCELLED.copy(
                    destination = TripOriginDestination(
                        plannedDateTime = TEST_DEPARTURE_TIME,
                    ),
                    product = TEST_PRODUCT_WALK,
                ),
            ),
            nextTripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG_CANCELLED.copy(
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
