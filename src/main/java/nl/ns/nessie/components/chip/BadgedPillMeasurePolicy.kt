/*
 * Lays out a pill with a badge at its trailing end. It finds both children by layout id and
 * measures them, then sizes the layout to fit both. The badge is centred vertically on the taller
 * of the two heights.
 */
package nl.ns.nessie.components.chip

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

internal object BadgedPillMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // first throws NoSuchElementException when no child has this id, so the content must
        // supply both "badge" and "anchor" children.
        val badgeMeasurable = measurables.first { measurable ->
            measurable.layoutId == "badge"
        }

        val badgePlaceable = badgeMeasurable.measure(
            constraints.copy(minHeight = 0),
        )
        // Negative spacing: the badge overlaps the pill's trailing edge
        val badgePaddingLayout = NesJourneyPillDefaults.BADGE_OFFSET.dp.roundToPx()

        val pillMeasurable = measurables.first { measurable ->
            measurable.layoutId == "anchor"
        }

        val pillPlaceable = pillMeasurable.measure(constraints)
        // The offset is added only when the badge has width. For example, a 80 px pill, a 16 px
        // badge and a -4 px offset give a width of 92 px.
        val layoutWidth = pillPlaceable.width + if (badgePlaceable.width > 0) {
            badgePlaceable.width + badgePaddingLayout
        } else {
            0
        }
        val layoutHeight = maxOf(pillPlaceable.height, badgePlaceable.height)
        return layout(layoutWidth, layoutHeight) {
            pillPlaceable.placeRelative(x = 0, y = 0)
            // The badge sits flush with the right edge, so in that example it starts at x = 76,
            // over the pill's last 4 px.
            val x = layoutWidth - badgePlaceable.width
            val y = (layoutHeight - badgePlaceable.height) / 2
            badgePlaceable.placeRelative(x, y)
        }
    }
}
