/*
 * Shows a trip duration as bold default-colored text in hours-colon-minutes form, with a separate
 * spoken description for accessibility. The duration is formatted with the current Android
 * Context, and the result provides both the visible text and the description. Two previews render
 * a short and a long duration inside NesTheme.
 */
@file:JvmName("JourneyTimeKt")

package nl.ns.feature.planner.advice.trip.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.formatter.FormattedDuration.Companion.toFormattedDuration
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun JourneyTime(
    duration: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val formattedDuration = duration.toFormattedDuration(
        context = context,
        type = FormattedDuration.Type.HoursColonMinutes
    )
    // The semantics are chained onto the caller's modifier, so accessibility services receive the
    // formatter's description and not just the colon-separated text.
    val semanticsModifier = modifier.semantics {
        contentDescription = formattedDuration.contentDescription
    }

    NesText(
        text = formattedDuration.text,
        modifier = semanticsModifier,
        color = NesTheme.colors.textDefault,
        style = NesTypography.textBoldBase
    )
}

@Preview
@Composable
fun ShortJourneyTimePreview() {
    NesTheme {
        JourneyTime(35)
    }
}

@Preview
@Composable
fun LongJourneyTimePreview() {
    NesTheme {
        JourneyTime(5478)
    }
}
