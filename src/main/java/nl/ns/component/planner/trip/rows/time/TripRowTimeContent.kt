/*
 * Renders a row's time as "HH:mm" text, or empty text when no time is known, followed by a
 * difference indicator only when the delay is non-zero.
 */
package nl.ns.component.planner.trip.rows.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.time.ZonedDateTime
import nl.ns.component.planner.trip.rows.start.TripLegStartFormatter
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TripRowTimeContent(
    time: ZonedDateTime?,
    defaultTimeDelayMinutes: Long,
    textColor: Color = Color.Unspecified,
    isBoldWeight: Boolean = false,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
    isTripDisruptionRedesignEnabled: Boolean,
) {
    // With the redesign flag on, the subtle colour replaces any caller colour for the time text.
    val color = when {
        isTripDisruptionRedesignEnabled -> NesTokens.colors.contentTextSubtle
        textColor != Color.Unspecified -> textColor
        else -> NesTokens.colors.contentTextDefault
    }
    NesText(
        text = TripLegStartFormatter.formatPlannedDateTime(time) ?: "",
        color = color,
        style = TripLegStartFormatter.getTimeTextStyle(isBoldWeight),
    )

    if (defaultTimeDelayMinutes != 0L) {
        // The redesign flag is passed as the cancellation argument, so it also switches the
        // indicator to the gentle colour.
        TimeDifferenceIndicator(
            defaultTimeDelayMinutes,
            isTripDisruptionRedesignEnabled,
            type,
            isBoldWeight,
            textColor,
        )
    }
}
