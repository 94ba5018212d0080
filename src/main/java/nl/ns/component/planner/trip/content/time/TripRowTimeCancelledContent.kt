/*
 * Renders TripRowTime for the cancelled test leg, passing an origin/destination whose only given
 * value is actualDateTime, set to the shared test departure time.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

@Composable
fun TripRowTimeCancelledContent() {
    TripRowTime(
        leg = TEST_LEG_CANCELLED,
        originDestination = TripOriginDestination(
            actualDateTime = TEST_DEPARTURE_TIME
        )
    )
}
