/*
 * Centers caller content in a box as wide as the content's minimum intrinsic width and as tall as
 * the available height.
 */
package nl.ns.component.planner.trip.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun TripRowTimelineContent(content: @Composable BoxScope.() -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is chained first, so its own size or padding settings come before the
    // width and height added here.
    val modifier = modifier
        .width(IntrinsicSize.Min)
        .fillMaxHeight()

    Box(modifier = modifier, content = content, contentAlignment = Alignment.Center)
}
