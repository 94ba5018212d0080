/*
 * Shows a trip leg's destination name as one line of text inside a row, picking its colour and
 * type style from the leg's state. The overloads for a Leg and for a JourneyLeg turn their input
 * into a plain name and flags, then call the string overload, which makes every colour and style
 * choice. Two previews render the plain and ghosted looks.
 */
package nl.ns.component.planner.trip.content.destination

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.overrideColor
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripOriginDestination
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowDestination(
    leg: Leg,
    destination: TripOriginDestination?,
    modifier: Modifier = Modifier,
) {
    // A null destination or null name becomes an empty string, so an empty text is still shown.
    val destinationName = destination?.name.orEmpty()

    // Cancelled legs are ghosted, and ghosting outranks the colour from overrideColor(leg) in the
    // string overload.
    TripRowDestination(
        destinationName = destinationName,
        modifier = modifier,
        color = overrideColor(leg),
        isGhost = leg.cancelled
    )
}

@Composable
fun TripRowDestination(
    destinationName: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    isBold: Boolean = true,
    isGhost: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        NesText(
            text = destinationName,
            modifier = modifier,
            color = when {
                // The order matters: with isGhost true and a red colour passed in, the text still
                // gets textGhost. Color.Unspecified means no override and falls through to
                // textDefault.
                isGhost -> NesTheme.colors.textGhost
                color != Color.Unspecified -> color
                else -> NesTheme.colors.textDefault
            },
            style = if (isBold) NesTypography.textBoldBase else NesTypography.textSm
        )
    }
}

@Composable
fun TripRowDestination(
    leg: JourneyLeg,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    isGhost: Boolean,
) {
    // Bold unless stopType is UNKNOWN, so stops of unknown type get the smaller textSm style.
    TripRowDestination(
        destinationName = leg.name,
        modifier = modifier,
        color = color,
        isBold = leg.stopType != JourneyLeg.StopType.UNKNOWN,
        isGhost = isGhost,
    )
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationRegular() {
    NesTheme {
        // Shows the default colour in bold.
        TripRowDestination(destinationName = "Schoorl", isGhost = false)
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationCancelled() {
    NesTheme {
        TripRowDestination(destinationName = "Schoorl", isGhost = true)
    }
}
