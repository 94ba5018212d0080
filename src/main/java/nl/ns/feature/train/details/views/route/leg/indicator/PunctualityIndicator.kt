/*
 * Draws a clock icon next to a punctuality percentage, so 87 shows as "87%". A null value shows
 * "?". The same percentage, or the unknown string when null, fills a formatted accessibility label
 * that becomes the text's content description.
 */
package nl.ns.feature.train.details.views.route.leg.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun PunctualityIndicator(punctuality: Int?) {
    val punctualityPercentage = punctuality?.let {
        "$it%"
    }
    // Despite its name, this only holds the argument for the accessibility label, falling back to
    // the unknown string when punctuality is null.
    val crowdedness = punctualityPercentage ?: stringResource(id = R.string.travel_planner_crowdness_unknown)

    val accessibilityLabel = stringResource(
        id = R.string.travel_planner_trips_list_actual_punctuality_accessibility,
        crowdedness
    )

    // Merging descendants makes screen readers announce the icon and the labelled text as one
    // node.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NesIcon(
            resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_clock,
            color = NesTheme.colors.textDefault
        )
        // The visible fallback is "?", while the spoken fallback is the unknown string built
        // above.
        NesText(
            text = punctualityPercentage ?: "?",
            modifier = Modifier.semantics {
                contentDescription = accessibilityLabel
            },
            style = NesTypography.textSm,
            color = NesTheme.colors.textDefault
        )
    }
}

@Composable
private fun PerfectPunctualityIndicatorPreview() {
    NesTheme {
        PunctualityIndicator(punctuality = 87)
    }
}
