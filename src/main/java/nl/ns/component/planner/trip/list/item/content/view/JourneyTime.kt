/*
 * Shows a journey duration as one styled text in hours-colon-minutes form, taking both the visible
 * text and the screen-reader description from a single formatted value. The two previews render it
 * with a large and a small amount.
 */
package nl.ns.component.planner.trip.list.item.content.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.formatter.FormattedDuration.Companion.toFormattedDuration
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun JourneyTime(
    amount: Int,
    modifier: Modifier = Modifier
) {
    // Formatting reads the context from composition, so it must happen here. Deriving text and
    // description from the same result keeps them in agreement.
    val formattedDuration =
        amount.toFormattedDuration(LocalContext.current, FormattedDuration.Type.HoursColonMinutes)

    NesText(
        text = formattedDuration.text,
        style = NesTokens.typography.labelDefaultStrong,
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = formattedDuration.contentDescription
        },
        color = NesTokens.colors.contentTextDefault
    )
}

@Preview
@Composable
fun LongJourneyTimePreview() {
    NesTheme {
        JourneyTime(
            amount = 1500
        )
    }
}

@Preview
@Composable
fun ShortJourneyTimePreview() {
    NesTheme {
        JourneyTime(
            amount = 25
        )
    }
}
