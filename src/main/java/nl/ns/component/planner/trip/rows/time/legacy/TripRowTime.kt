/*
 * Renders a trip row's time by passing planned time, delay, colour, weight and a cancelled flag to
 * TripRowTimeContent, wrapped either in a Column (multi-line) or a Row (single line) with the
 * matching TripRowTimeType. TripRowTime takes these values from a Leg and a TripNode and always
 * uses the multi-line form. TripRowTimeSingleLine reads a nullable JourneyLeg.Node directly. The
 * previews show several variants inside NesTheme.
 */
package nl.ns.component.planner.trip.rows.time.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import java.time.ZonedDateTime
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.rows.time.TripRowTimeContent
import nl.ns.component.planner.trip.rows.time.TripRowTimeType
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.nessie.theme.NesTheme

/**
 * Preview of the default look; the other previews wrap highlighted, cancelled, delayed,
 * single-line and early variants in the same theme.
 */
@Preview(showBackground = true)
@Composable
fun DepartureTime() {
    NesTheme { ComposableSingletonsTripRowTimeKt.tripRowTimeDefault() }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeBold() {
    NesTheme { ComposableSingletonsTripRowTimeKt.tripRowTimeHighlighted() }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeCancelled() {
    NesTheme { ComposableSingletonsTripRowTimeKt.tripRowTimeCancelled() }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeDelayed() {
    NesTheme { ComposableSingletonsTripRowTimeKt.tripRowTimeWithArrival() }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeDelayedSingleLine() {
    NesTheme { ComposableSingletonsTripRowTimeKt.singleLineTripRowTime() }
}

@Preview(showBackground = true)
@Composable
fun DepartureTimeEarly() {
    NesTheme { ComposableSingletonsTripRowTimeKt.tripRowTimeWithEarlierArrival() }
}

@Composable
internal fun TripRowTime(
    leg: Leg,
    node: TripNode,
    modifier: Modifier = Modifier,
    bold: Boolean = false
) {
    // Time and delay come from the node, while colour and the cancelled flag come from the leg.
    TripRowTimeMultiLine(
        time = node.plannedDateTime,
        delayInMinutes = node.delayInMinutes,
        modifier = modifier,
        color = overrideColor(leg),
        bold = bold,
        cancelled = leg.cancelled
    )
}

@Composable
internal fun TripRowTimeSingleLine(
    node: JourneyLeg.Node?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    bold: Boolean = false,
    cancelled: Boolean = false
) {
    // The Row is top-aligned and start-arranged, so the content stays at the top-left corner when
    // the row is taller than its text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A missing node still renders: node = null gives time = null and defaultTimeDelayMinutes
        // = 0L. How a null time is drawn is left to TripRowTimeContent.
        TripRowTimeContent(
            time = node?.plannedDateTime,
            defaultTimeDelayMinutes = node?.delayInMinutes ?: 0L,
            textColor = color,
            isBoldWeight = bold,
            type = TripRowTimeType.SingleLine,
            isTripDisruptionRedesignEnabled = cancelled
        )
    }
}

/**
 * Private, so it is reached only through TripRowTime, which supplies every argument.
 */
@Composable
private fun TripRowTimeMultiLine(
    time: ZonedDateTime?,
    delayInMinutes: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    bold: Boolean = false,
    cancelled: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The cancelled flag is forwarded as isTripDisruptionRedesignEnabled, the same as in the
        // single-line form.
        TripRowTimeContent(
            time = time,
            defaultTimeDelayMinutes = delayInMinutes,
            textColor = color,
            isBoldWeight = bold,
            type = TripRowTimeType.MultiLine,
            isTripDisruptionRedesignEnabled = cancelled
        )
    }
}
