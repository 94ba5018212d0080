/*
 * Renders a trip row's destination label in Compose. Two adapters turn either a Leg with its
 * TripNode or a JourneyLeg into plain arguments for one core composable. That core composable
 * picks the text colour and weight, and can stack a subtle second line under the name. A cancelled
 * row wins over any given colour, and a custom name replaces the shown name. The original name
 * then appears beneath it only when the custom name is not blank.
 */
package nl.ns.component.planner.trip.rows.destination.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.overrideColor
import nl.ns.component.planner.trip.rows.defaultTripRowTextStyle
import nl.ns.core.travelplanner.domain.model.JourneyLeg
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.TripNode
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
public fun TripRowDestination(
    leg: Leg,
    node: TripNode?,
    modifier: Modifier = Modifier,
) {
    // A null node yields an empty destination name and no custom name. Colour comes from
    // overrideColor on the leg, and bold keeps its default of true.
    TripRowDestination(
        destinationName = node?.name.orEmpty(),
        modifier = modifier,
        customName = node?.customName,
        color = overrideColor(leg),
        cancelled = leg.cancelled,
    )
}

@Composable
public fun TripRowDestination(
    leg: JourneyLeg,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    cancelled: Boolean,
) {
    // Bold is true for any stop type except UNKNOWN, so a TRANSFER stop reads bold and an UNKNOWN
    // one uses the small style. Cancellation comes from the caller, not from the leg's own
    // isCancelled.
    TripRowDestination(
        destinationName = leg.name,
        modifier = modifier,
        color = color,
        bold =  leg.stopType != JourneyLeg.StopType.UNKNOWN,
        cancelled = cancelled,
    )
}

@Composable
public fun TripRowDestination(
    destinationName: String,
    modifier: Modifier = Modifier,
    customName: String? = null,
    color: Color = Color.Unspecified,
    bold: Boolean = true,
    cancelled: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cancelled is checked first, so a cancelled row is subtle even when a colour was passed.
        // Color.Unspecified means falling back to the default text token.
        val textColor = when {
            cancelled -> NesTokens.colors.contentTextSubtle
            color != Color.Unspecified -> color
            else -> NesTokens.colors.contentTextDefault
        }
        // A blank but non-null customName is still shown here in place of destinationName, while
        // the check below then omits the second line.
        val actualName = customName ?: destinationName
        val textStyle = if (bold) NesTypography.textBoldBase else NesTypography.textSm

        // The caller's modifier is applied to each NesText rather than to the Column.
        NesText(
            text = actualName,
            modifier = modifier,
            color = textColor,
            style = textStyle,
        )
        // For example, a customName of "Custom Destination Name" with a destinationName of
        // "Destination" shows the custom name first and "Destination" beneath it in the subtle
        // default row style.
        if (!customName.isNullOrBlank()) {
            NesText(
                text = destinationName,
                modifier = modifier,
                color = NesTokens.colors.contentTextSubtle,
                style = defaultTripRowTextStyle,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationRegular() = NesTheme {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        horizontalAlignment = Alignment.Start,
    ) {
        // The first row has stop type UNKNOWN and renders small; the second is TRANSFER and
        // renders bold.
        TripRowDestination(
            JourneyLeg(
                name = "Destination",
                stopType = JourneyLeg.StopType.UNKNOWN,
                uicCode = null,
                arrival = null,
                departure = null,
                isCancelled = false,
            ),
            cancelled = false,
        )

        TripRowDestination(
            JourneyLeg(
                name = "Destination Stop",
                stopType = JourneyLeg.StopType.TRANSFER,
                uicCode = null,
                arrival = null,
                departure = null,
                isCancelled = false,
            ),
            cancelled = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationCustomName() = NesTheme {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        horizontalAlignment = Alignment.Start,
    ) {
        TripRowDestination(
            destinationName = "Destination",
            customName = "Custom Destination Name",
            cancelled = false,
        )
        // This leg carries no customName, so despite its name only one line is drawn.
        TripRowDestination(
            leg = JourneyLeg(
                name = "Custom Destination Name",
                stopType = JourneyLeg.StopType.TRANSFER,
                uicCode = null,
                arrival = null,
                departure = null,
                isCancelled = false,
            ),
            cancelled = false,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TripRowDestinationCancelled() = NesTheme {
    Column(
        verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1),
        horizontalAlignment = Alignment.Start,
    ) {
        TripRowDestination(
            destinationName = "Destination",
            cancelled = true,
        )

        // Passing cancelled as true makes the text subtle even though the leg's isCancelled is
        // false.
        TripRowDestination(
            JourneyLeg(
                name = "Destination Stop",
                stopType = JourneyLeg.StopType.TRANSFER,
                uicCode = null,
                arrival = null,
                departure = null,
                isCancelled = false,
            ),
            cancelled = true,
        )
    }
}
