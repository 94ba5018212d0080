/*
 * Draws a trip property as a 16x16 icon followed by a small label, and both share one color rule.
 * When the text is blank, only the icon is drawn, and it carries the content description.
 * Otherwise, the description moves to the label's semantics. getTextColor gives a caller's
 * explicit color priority. Without one, it uses the gentle color for planned or cancelled trips
 * and the default text color for everything else.
 */
package nl.ns.component.planner.trip

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripPropertyIconWithText(
    @DrawableRes iconRes: Int,
    text: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    isPlanned: Boolean = false,
    color: Color = Color.Unspecified,
    trip: Trip,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesIcon(
            resId = iconRes,
            type = NesIconType.Size16x16,
            // The icon only carries the description when no text is shown next to it.
            contentDescription = if (text.isBlank()) {
                contentDescription
            } else {
                null
            },
            color = getTextColor(trip, color, isPlanned),
        )
        // A blank text means no label is composed, so the icon's description is the only one
        // announced.
        if (text.isNotBlank()) {
            TripPropertyText(
                text = text,
                contentDescription = contentDescription,
                trip = trip,
                modifier = Modifier.padding(start = 4.dp),
                isPlanned = isPlanned,
                color = color,
            )
        }
    }
}

@Composable
fun TripPropertyText(
    text: String,
    contentDescription: String,
    trip: Trip,
    modifier: Modifier = Modifier,
    isPlanned: Boolean = false,
    color: Color = Color.Unspecified,
) {
    NesText(
        text = text,
        style = NesTokens.typography.labelSM,
        modifier = modifier.semantics {
            // The label's spoken text is replaced by the description, so accessibility reads the
            // description rather than the visible text.
            this.contentDescription = contentDescription
        },
        color = getTextColor(trip, color, isPlanned),
    )
}

// An explicit color wins; otherwise planned or cancelled trips use the gentle color.
@Composable
private fun getTextColor(trip: Trip, color: Color, isPlanned: Boolean): Color {
    // Color.Unspecified marks that the caller supplied no color.
    return if (color != Color.Unspecified) {
        color
    } else {
        // The default color is used only when the trip is neither planned nor due the cancelled
        // styling.
        if (!isPlanned && !trip.shouldUseCancelledColor) NesTokens.colors.contentTextDefault
        else NesTokens.colors.contentTextGentle
    }
}
