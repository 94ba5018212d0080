package nl.ns.component.planner.trip.rows.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * TripRowTimelineContent is a composable function that sets up the timeline content of a trip row.
 *
 * @param content The composable content to display.
 * @param modifier Modifier to be applied to the content.
 */
@Composable
fun TripRowTimelineContent(
    content: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // Min intrinsic width sizes the box to the narrowest width its content can take, and
    // fillMaxHeight stretches it to the row's height.
    Box(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        // Content is centered both ways within that intrinsic width.
        content()
    }
}
