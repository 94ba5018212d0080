/*
 * Lays out one trip row as a horizontal strip of slots: start, timeline, middle and an optional
 * end, each hosted by its own slot composable. The caller's padding values go to the start, middle
 * and end slots but not to the timeline.
 */
package nl.ns.component.planner.trip.rows.content.legacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.content.TripRowStartContent
import nl.ns.component.planner.trip.rows.content.TripRowTimelineContent

@Suppress("unused")
@Composable
fun TripRowContent(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp),
    contentEndSpacing: Dp = Dp.Unspecified,
    showEndContent: Boolean = true,
    startContent: @Composable (BoxScope.() -> Unit) = {},
    timelineContent: @Composable (BoxScope.() -> Unit) = {},
    middleContent: @Composable (ColumnScope.() -> Unit) = {},
    endContent: @Composable (BoxScope.() -> Unit) = {},
) {
    // The row's height is the tallest child's intrinsic height, so the middle and end slots, which
    // use fillMaxHeight, stretch to that height rather than to whatever the parent allows.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentEndSpacing is handed to the start slot as its width argument.
        TripRowStartContent(
            content = startContent,
            width = contentEndSpacing,
            values = values,
        )

        TripRowTimelineContent(
            content = timelineContent,
        )

        TripRowMiddleContent(
            values = values,
            content = middleContent,
        )

        // When false, the end slot is never composed, so the middle slot's weight takes over the
        // width it would have used.
        if (showEndContent) {
            TripRowEndContent(
                content = endContent,
                values = values,
            )
        }
    }
}
