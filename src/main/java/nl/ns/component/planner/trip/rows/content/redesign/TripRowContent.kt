/*
 * Builds one trip row as a horizontal Row, placing the start, timeline, middle and optional end
 * slots left to right in that order, and handing each caller lambda and setting to its slot
 * composable.
 */
package nl.ns.component.planner.trip.rows.content.redesign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import nl.ns.component.planner.trip.rows.content.TripRowStartContent
import nl.ns.component.planner.trip.rows.content.TripRowTimelineContent

@Composable
fun TripRowContent(
    modifier: Modifier = Modifier,
    startWidth: Dp = Dp.Unspecified,
    showEndContent: Boolean = true,
    fillMiddle: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center,
    startContent: @Composable BoxScope.() -> Unit = {},
    timelineContent: @Composable BoxScope.() -> Unit = {},
    middleContent: @Composable ColumnScope.() -> Unit = {},
    endContent: @Composable BoxScope.() -> Unit = {}
) {
    // Sizing the row height to IntrinsicSize.Max makes it as tall as its tallest child's intrinsic
    // height, so children that fill max height, such as the end slot, stretch to a defined height.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TripRowStartContent(startContent, startWidth)
        TripRowTimelineContent(timelineContent)
        TripRowMiddleContent(middleContent, fillMiddle, verticalArrangement)
        // When showEndContent is false the end slot is skipped, and endContent is never invoked.
        if (showEndContent) {
            TripRowEndContent(endContent)
        }
    }
}
