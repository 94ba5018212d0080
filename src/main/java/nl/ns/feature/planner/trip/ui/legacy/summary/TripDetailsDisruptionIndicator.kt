/*
 * Draws a small filled circle that signals a trip's state. It uses the critical colour for a
 * delayed, cancelled or disturbed trip and the success colour otherwise. Each preview below
 * renders it inside NesTheme with one sample trip.
 */
package nl.ns.feature.planner.trip.ui.legacy.summary

import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_DELAYED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun DisruptionIndicator(
    trip: Trip,
    modifier: Dp = 6.dp
) {
    // The checks run in order and the first true one wins. A trip with no legs, or a first origin
    // with no delay, counts as 0 minutes. For example, a delay of 2 gives the success colour and a
    // delay of 3 gives the critical colour.
    val color =
        when {
            (trip.legs.firstOrNull()?.origin?.delayInMinutes ?: 0L) >= 3 -> NesTokens.colors.systemCriticalDefault
            trip.shouldUseCancelledColor -> NesTokens.colors.systemCriticalDefault
            trip.hasDisturbedLeg -> NesTokens.colors.systemCriticalDefault
            else -> NesTokens.colors.systemSuccessAlt
        }

    // The Dp parameter sets both the width and the height, so the default circle is 6 dp across.
    // drawCircle with no radius fills the canvas's smaller side.
    Canvas(modifier = Modifier.size(modifier), onDraw = {
        drawCircle(color = color)
    })
}

@Composable
@Preview(showBackground = true)
fun RegularTrip() {
    NesTheme {
        DisruptionIndicator(
            TEST_TRIP
        )
    }
}

@Composable
@Preview(showBackground = true)
fun CancelledTrip() {
    NesTheme {
        DisruptionIndicator(trip = TEST_TRIP_CANCELED)
    }
}

@Composable
@Preview(showBackground = true)
fun DelayedFiveMinutes() {
    NesTheme {
        DisruptionIndicator(trip = TEST_TRIP_DELAYED)
    }
}

@Composable
@Preview(showBackground = true)
fun TripWithMessage() {
    NesTheme {
        DisruptionIndicator(
            trip = TEST_TRIP_MAINTENANCE
        )
    }
}
