/*
 * Shows a clock time as HH:mm and, when the minute offset is non-zero, follows it with
 * TimeDifferenceIndicator using the same colour, boldness, layout type and ghost flag.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TripRowTimeContent(
    time: ZonedDateTime?,
    minutes: Long,
    color: Color = Color.Unspecified,
    isBold: Boolean = false,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
    isGhost: Boolean,
) {
    // There is no alert branch here: the time itself uses the default text colour, and only the
    // indicator turns to the alert colour.
    val textColor = when {
        isGhost -> NesTheme.colors.textGhost
        color != Color.Unspecified -> color
        else -> NesTheme.colors.textDefault
    }
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    // A null time gives empty text, but a non-zero offset is still shown.
    val timeText = time?.format(formatter) ?: ""
    // The layout type does not affect the time's style; only the indicator shrinks for SingleLine.
    val typography = when {
        isBold -> NesTypography.textBoldSm
        else -> NesTypography.textSm
    }
    NesText(
        text = timeText,
        color = textColor,
        style = typography
    )
    // A zero offset hides the indicator, so this path never shows the indicator's "0".
    if (minutes != 0L) {
        TimeDifferenceIndicator(minutes, isGhost, type, isBold, color)
    }
}
