package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.TEST_DEPARTURE_TIME
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TripOriginDestination

@Composable
fun TripRowTimeRealtimeContent() {
    // Matches the default row except isRealtime, so differences come from that flag alone.
    TripRowTime(
        checkIn = TEST_LEG,
        time = TripOriginDestination(
            actualDateTime = TEST_DEPARTURE_TIME
        ),
        isRealtime = true
    )
}
