/*
 * Lays out one trip row as four side-by-side slots (start, timeline, middle and end), each filled
 * by a lambda from the caller. Width and padding settings pass down to the slot composables, and
 * the row's intrinsic height lets the slots line up vertically.
 */
package nl.ns.component.planner.trip.content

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

@Composable
fun TripRowContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    startWidth: Dp = 68.dp,
    startContent: @Composable BoxScope.() -> Unit = {},
    timelineContent: @Composable BoxScope.() -> Unit = {},
    middleContent: @Composable ColumnScope.() -> Unit = {},
    endContent: @Composable BoxScope.() -> Unit = {},
) {
    // IntrinsicSize.Max makes the row as tall as its tallest child's maximum intrinsic height, so
    // the fillMaxHeight in the middle and end slots has a bounded height to fill.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TripRowStartContent(
            width = startWidth,
            content = startContent,
            values = contentPadding
        )
        // Unlike the other three slots, the timeline slot gets no contentPadding.
        TripRowTimelineContent(
            content = timelineContent
        )
        TripRowMiddleContent(
            content = middleContent,
            contentPadding = contentPadding
        )
        TripRowEndContent(
            content = endContent,
            contentPadding = contentPadding
        )
    }
}
