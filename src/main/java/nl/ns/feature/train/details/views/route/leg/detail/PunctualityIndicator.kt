/*
 * Shows a train's punctuality as a short label, such as "100%", or "?" when the value is null. A
 * localized accessibility sentence built from the same value replaces what screen readers
 * announce. Two previews render the known and the unknown cases.
 */
package nl.ns.feature.train.details.views.route.leg.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.planner.train.details.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun PunctualityIndicator(punctuality: Int?) {
    // For example, 87 becomes "87%". Null stays null, so the label and the spoken text both fall
    // back below.
    val percentage = punctuality?.let { "$it%" }
    val description = stringResource(
        R.string.travel_planner_trips_list_actual_punctuality_accessibility,
        percentage ?: stringResource(R.string.vehicle_details_punctuality_unknown),
    )
    NesText(
        text = percentage ?: "?",
        style = NesTokens.typography.labelSM,
        color = NesTokens.colors.contentTextDefault,
        modifier = Modifier.semantics {
            // Screen readers hear the full sentence rather than the bare "?" or percentage.
            contentDescription = description
        }
    )
}

@Preview
@Composable
fun PerfectPunctualityIndicator() {
    NesTheme {
        PunctualityIndicator(100)
    }
}

@Preview
@Composable
fun UnknownPunctualityIndicator() {
    NesTheme {
        PunctualityIndicator(null)
    }
}
