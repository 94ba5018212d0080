/*
 * Builds a departure row sample for a cancelled leg leaving Rotterdam from platform "1", with the
 * time shown.
 */
package nl.ns.feature.planner.trip.rows.departure

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.feature.planner.trip.models.TEST_TRIP_ROW

@Suppress("ktlint:standard:property-naming")
internal val TripRowDepartureCancelledLambda =
    @Composable
    {
        TripRowDeparture(
            tripRow = TEST_TRIP_ROW.copy(
                leg = TEST_LEG_CANCELLED.copy(
                    origin = TripOriginDestination(
                        nameOfLocation = "Rotterdam",
                        departureTime = TEST_DEPARTURE_TIME,
                        platform = "1"
                    )
                )
            ),
            showTime = true
        )
    }
