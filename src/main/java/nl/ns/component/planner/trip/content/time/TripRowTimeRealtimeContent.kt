package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

@Composable
fun TripRowTimeRealtimeContent() {
    // Same row as the default one; the time content takes no realtime flag.
    TripRowTime(
        leg = TEST_LEG,
        originDestination = TripOriginDestination(
            actualDateTime = TEST_DEPARTURE_TIME
        ),
    )
}
