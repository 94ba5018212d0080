/*
 * Draws a signed minute difference next to a trip time, such as "+5" or "-2", and gives screen
 * readers a spoken delay sentence instead of the bare number. The colour comes from cancellation,
 * then any caller colour, then the sign. The text style comes from the layout type and the
 * highlight flag.
 */
package nl.ns.component.planner.trip.rows.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as TR
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
internal fun TimeDifferenceIndicator(
    difference: Long,
    isCancelled: Boolean,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
    highlight: Boolean = false,
    textColor: Color = Color.Unspecified,
) {
    val text: String = buildString {
        // Negative numbers already carry their minus sign when appended, and zero gets no sign.
        if (difference > 0) {
            append("+")
        }
        append(difference)
    }
    // Cancellation wins over any caller colour; otherwise a negative value uses the attention
    // colour, and a positive value or zero uses the critical colour.
    val color: Color =
        if (isCancelled) {
            NesTokens.colors.contentTextGentle
        } else if (textColor != Color.Unspecified) {
            textColor
        } else if (difference < 0) {
            NesTokens.colors.systemAttentionSubdued
        } else {
            NesTokens.colors.systemCriticalDefault
        }
    val style: TextStyle =
        when (type) {
            TripRowTimeType.SingleLine -> if (highlight) NesTypography.textBold2xs else NesTypography.text2xs
            TripRowTimeType.MultiLine -> if (highlight) NesTypography.textBoldSm else NesTypography.textSm
        }
    val delayDescription = difference.delayContentString()
    NesText(
        text = text,
        modifier = Modifier.semantics {
            contentDescription = delayDescription
        },
        color = color,
        style = style,
    )
}

/**
 * The value is narrowed to Int to choose the plural form, and that minutes phrase is placed inside
 * the delay sentence.
 */
@Composable
private fun Long.delayContentString() = stringResource(
    id = R.string.travel_planner_trips_list_delay,
    pluralStringResource(id = TR.plurals.minutes, count = this.toInt(), this),
)
