/*
 * Renders a trip row's departure or arrival time in Compose, either stacked in a Column or inline
 * in a Row. TripRowTime takes a leg and one of its endpoints, derives a color from the leg through
 * overrideColor, and passes the endpoint's planned time and delay to the private multi-line
 * variant. TripRowTimeSingleLine does the same for a nullable journey node. Both routes end in
 * TripRowTimeContent, which receives the layout type and gets cancellation as its isGhost flag.
 * The preview functions render these entry points with sample legs inside NesTheme.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.nessie.theme.NesTheme

@Composable
@Preview(showBackground = true)
fun DepartureTime() = NesTheme {
    TripRowTime(
        modifier = Modifier.padding(16.dp),
        isBold = false,
        leg = TripPreviewProviders.leg1Preview,
        originDestination = TripPreviewProviders.leg1Preview.origin
    )
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeBold() = NesTheme {
    TripRowTime(
        modifier = Modifier.padding(16.dp),
        isBold = true,
        leg = TripPreviewProviders.leg1Preview,
        originDestination = TripPreviewProviders.leg1Preview.origin
    )
}
/**
 * The cancelled, delayed and early previews take the leg from a variant but the endpoint from
 * leg1Preview, so the time and delay shown come from leg1Preview.origin, while color and
 * cancellation come from the variant leg.
 */
@Composable
@Preview(showBackground = true)
fun DepartureTimeCancelled() = NesTheme {
    TripRowTime(
        modifier = Modifier.padding(16.dp),
        isBold = false,
        leg = TripPreviewProviders.leg1Preview_Cancelled,
        originDestination = TripPreviewProviders.leg1Preview.origin
    )
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeDelayed() = NesTheme {
    TripRowTime(
        modifier = Modifier.padding(16.dp),
        isBold = true,
        leg = TripPreviewProviders.leg1Preview_Delay,
        originDestination = TripPreviewProviders.leg1Preview.origin
    )
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeDelayedSingleLine() = NesTheme {
    TripRowTimeSingleLine(
        modifier = Modifier.padding(16.dp),
        isBold = true,
        node = TripPreviewProviders.leg1Preview_Delay.origin.let { JourneyLeg.Node(it.plannedDateTime, it.actualDateTime, it.delayInMinutes) }
    )
}

@Composable
@Preview(showBackground = true)
fun DepartureTimeEarly() = NesTheme {
    TripRowTime(
        modifier = Modifier.padding(16.dp),
        isBold = true,
        leg = TripPreviewProviders.leg1Preview_Late,
        originDestination = TripPreviewProviders.leg1Preview.origin
    )
}

@Composable
fun TripRowTime(
    leg: Leg,
    originDestination: TripOriginDestination,
    modifier: Modifier = Modifier,
    isBold: Boolean = false,
) {
    // Only color and cancellation come from the leg; time and delay are read from
    // originDestination alone.
    val color = overrideColor(leg)
    TripRowTimeMultiLine(
        time = originDestination.plannedDateTime,
        delayInMinutes = originDestination.delayInMinutes,
        modifier = modifier,
        color = color,
        isBold = isBold,
        isCancelled = leg.cancelled
    )
}

@Composable
fun TripRowTimeSingleLine(
    node: JourneyLeg.Node?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    isBold: Boolean = false,
    isCancelled: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null node gives a null time and a delay of 0, so the content still renders without a
        // node; isCancelled is passed on as isGhost.
        TripRowTimeContent(
            time = node?.plannedDateTime,
            minutes = node?.delayInMinutes ?: 0L,
            color = color,
            isBold = isBold,
            type = TripRowTimeType.SingleLine,
            isGhost = isCancelled
        )
    }
}

@Composable
private fun TripRowTimeMultiLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    isBold: Boolean = false,
    isCancelled: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the same content call as in the single-line variant, differing only in the
        // Column wrapper and the MultiLine type.
        TripRowTimeContent(
            time = time,
            minutes = delayInMinutes,
            color = color,
            isBold = isBold,
            isGhost = isCancelled,
            type = TripRowTimeType.MultiLine
        )
    }
}
