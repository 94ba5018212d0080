/*
 * Draws a small filled dot whose colour signals a trip's state. The dot uses the theme's alert
 * text colour when the first leg departs three or more minutes late, or when the trip is flagged
 * for cancelled colouring or has a disturbed leg; otherwise it uses the success colour. The
 * previews build single-leg trips whose planned and actual times are equal, so delay never decides
 * their colour.
 */
package nl.ns.feature.planner.trip.summary

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.nessie.theme.NesTheme

import org.joda.time.DateTime

/**
 * Planned and actual times are both created at the same moment, so the delay here is zero and the
 * dot renders green.
 */
@Preview(showBackground = true)
@Composable
fun TripWithoutDelay() {
    NesTheme {
        DisruptionIndicator(
            Trip(
                legs = listOf(
                    Leg(
                        origin = TripOriginDestination(
                            plannedAt = DateTime(),
                            actualAt = DateTime()
                        )
                    )
                )
            )
        )
    }
}

/**
 * Sets hasCancelledLeg but keeps the delay at zero, so the delay branch is never what colours this
 * dot.
 */
@Preview(showBackground = true)
@Composable
fun CancelledTrip() {
    NesTheme {
        DisruptionIndicator(
            Trip(
                hasCancelledLeg = true,
                legs = listOf(
                    Leg(
                        origin = TripOriginDestination(
                            plannedAt = DateTime(),
                            actualAt = DateTime()
                        )
                    )
                )
            )
        )
    }
}

/**
 * The indicator never reads hasCriticalMessage itself, so here the colour comes only from
 * shouldUseCancelledColor or hasDisturbedLeg.
 */
@Preview(showBackground = true)
@Composable
fun TripWithMessage() {
    NesTheme {
        DisruptionIndicator(
            Trip(
                hasCriticalMessage = true,
                legs = listOf(
                    Leg(
                        origin = TripOriginDestination(
                            plannedAt = DateTime(),
                            actualAt = DateTime()
                        )
                    )
                )
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun RegularTrip() {
    NesTheme {
        DisruptionIndicator(
            Trip(
                legs = listOf(
                    Leg(
                        origin = TripOriginDestination(
                            plannedAt = DateTime(),
                            actualAt = DateTime()
                        )
                    )
                )
            )
        )
    }
}

@Composable
fun DisruptionIndicator(trip: Trip) {

    // Only the first leg's origin is inspected, so delays on later legs have no effect on the
    // colour.
    val legOrigin = trip.legs.firstOrNull()?.origin
    // A trip with no legs yields null here and falls back to 0, which is treated as on time.
    val delayInMinutes = legOrigin?.delayInMinutes ?: 0L

    // The first matching branch wins, but all three alert branches give textAlert, so their order
    // does not change the result. For example, a delay of 2 with neither flag set gives
    // textSuccess, and a delay of 3 gives textAlert.
    val rawColor = when {
        delayInMinutes >= 3 -> NesTheme.colors.textAlert
        trip.shouldUseCancelledColor -> NesTheme.colors.textAlert
        trip.hasDisturbedLeg -> NesTheme.colors.textAlert
        else -> NesTheme.colors.textSuccess
    }

    // drawCircle with no radius or centre fills the whole 6 dp canvas with a circle.
    Canvas(
        modifier = Modifier.size(6.dp),
        onDraw = {
            drawCircle(
                color = rawColor
            )
        }
    )
}
