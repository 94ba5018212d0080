/*
 * Renders a signed minute offset as short text whose colour and size follow the caller's flags,
 * with a localized spoken description attached for screen readers. TimeDifferenceIndicator works
 * out the visible text, colour and typography, and delayContentString builds the accessibility
 * sentence from string and plural resources.
 */
package nl.ns.component.planner.trip.content.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun TimeDifferenceIndicator(
    minutes: Long,
    isGhost: Boolean,
    type: TripRowTimeType = TripRowTimeType.MultiLine,
    isBold: Boolean = false,
    color: Color = Color.Unspecified
) {
    // Only positive values get a "+"; negative values already carry "-" from the number itself, so
    // 5 shows "+5", -3 shows "-3" and 0 shows "0".
    val prefix = if (minutes > 0) "+" else ""
    val delayText = prefix + minutes
    // Branch order sets precedence: ghost beats an explicit colour, which beats the alert colour
    // used for positive offsets.
    val textColor = when {
        isGhost -> NesTheme.colors.textGhost
        color != Color.Unspecified -> color
        minutes > 0 -> NesTheme.colors.textAlert
        else -> NesTheme.colors.textBrandPrimary
    }
    // SingleLine uses the extra-small sizes and MultiLine the small ones, each in a bold or
    // regular weight.
    val style = when (type) {
        TripRowTimeType.SingleLine -> if (isBold) NesTypography.textBold2xs else NesTypography.text2xs
        TripRowTimeType.MultiLine -> if (isBold) NesTypography.textBoldSm else NesTypography.textSm
    }
    val delayDescription = delayContentString(minutes)
    // The visible "+5" is replaced for assistive technology by the localized sentence rather than
    // read out as digits.
    NesText(delayText, modifier = Modifier.semantics(mergeDescendants = false) {
        contentDescription = delayDescription
    }, color = textColor, style = style)
}

@Composable
private fun delayContentString(minutes: Long): String {
    // The Int value picks the plural form, while the Long is the number formatted into that form.
    return stringResource(
        R.string.travel_planner_trips_list_delay,
        pluralStringResource(
            nl.ns.framework.localization.content.legacy.R.plurals.minutes,
            minutes.toInt(),
            minutes
        )
    )
}
