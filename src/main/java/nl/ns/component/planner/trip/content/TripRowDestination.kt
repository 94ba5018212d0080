/*
 * Shows a trip row's destination name as one text inside a row, with its colour and weight set by
 * the leg's state. Two adapters map a Leg with its origin, or a JourneyLeg, onto a shared
 * renderer. That renderer picks the colour: ghost text when cancelled, otherwise the given colour
 * or the theme default. Previews show the regular and cancelled variants.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.background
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
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The name comes from origin, not from leg, and a null origin shows an empty name. The colour
 * comes from overrideColor(leg), and isBold keeps its default of true.
 */
@Composable
internal fun TripRowDestination(leg: Leg, origin: TripOriginDestination?, modifier: Modifier = Modifier) {
    TripRowDestination(
        destinationName = origin?.name ?: "",
        color = overrideColor(leg),
        modifier = modifier,
        cancelled = leg.cancelled
    )
}

/**
 * Cancellation wins over color: a cancelled row uses textGhost even when a colour is passed. The
 * caller's modifier goes to the text, while the Row always gets a plain Modifier.
 */
@Composable
internal fun TripRowDestination(destinationName: String, color: Color?, modifier: Modifier = Modifier, isBold: Boolean = true, cancelled: Boolean) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // For example, Color.Blue and not cancelled shows blue, null and not cancelled shows
        // textDefault, and isBold false switches to textSm.
        NesText(
            text = destinationName,
            modifier = modifier,
            color = if (cancelled) NesTheme.colors.textGhost else (color ?: NesTheme.colors.textDefault),
            style = if (isBold) NesTypography.textBoldBase else NesTypography.textSm
        )
    }
}

/**
 * Text is bold unless stopType is UNKNOWN. Colour defaults to null, so the theme default applies.
 */
@Composable
fun TripRowDestination(leg: JourneyLeg, modifier: Modifier = Modifier, color: Color? = null, cancelled: Boolean) {
    TripRowDestination(
        destinationName = leg.name,
        color = color,
        modifier = modifier,
        isBold = leg.stopType != JourneyLeg.StopType.UNKNOWN,
        cancelled = cancelled
    )
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationRegular() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTheme.colors.bgDefault)
                .padding(16.dp)
        ) {
            TripRowDestination(
                destinationName = "Amsterdam",
                color = Color.Blue,
                isBold = true,
                cancelled = false
            )
            TripRowDestination(
                destinationName = "Amsterdam",
                color = null,
                isBold = true,
                cancelled = false
            )
            TripRowDestination(
                destinationName = "Amsterdam",
                color = Color.Blue,
                isBold = false,
                cancelled = false
            )
            TripRowDestination(
                destinationName = "Amsterdam",
                color = null,
                isBold = false,
                cancelled = false
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationCancelled() {
    NesTheme {
        Column(
            modifier = Modifier
                .background(NesTheme.colors.bgDefault)
                .padding(16.dp)
        ) {
            TripRowDestination(
                destinationName = "Amsterdam",
                color = Color.Blue,
                isBold = true,
                cancelled = true
            )
            TripRowDestination(
                destinationName = "Amsterdam",
                color = null,
                isBold = true,
                cancelled = true
            )
            TripRowDestination(
                destinationName = "Amsterdam",
                color = null,
                isBold = false,
                cancelled = true
            )
        }
    }
}
