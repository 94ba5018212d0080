package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import nl.ns.core.travelplanner.domain.model.TEST_DEPARTURE_BASE

@Composable
fun TripRowTimeSingleLineDelayedContent() {
    // Base departure copied with delayInMinutes = 5 to show the delay.
    TripRowTimeSingleLine(
        node = TEST_DEPARTURE_BASE.copy(
            delayInMinutes = 5
        ),
    )
}
