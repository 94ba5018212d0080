/*
 * Renders TripRowTime for the test leg where plannedDateTime is five minutes after actualDateTime,
 * so the actual time is five minutes earlier than planned.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

@Composable
fun TripRowTimePlusFiveMinutesContent() {
    TripRowTime(
        leg = TEST_LEG,
        originDestination = TripOriginDestination(
            plannedDateTime = TEST_DEPARTURE_TIME.plusMinutes(5),
            actualDateTime = TEST_DEPARTURE_TIME
        ),
    )
}
