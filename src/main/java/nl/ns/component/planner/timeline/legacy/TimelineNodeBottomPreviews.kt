/*
 * Catalogue previews of TimelineNodeBottom. Each one renders the component once with the shared
 * timelinePreview modifier and changes one or two of progress, showTopLine, offset and style,
 * leaving every other argument at its default. The functions are private and nothing in the file
 * calls them, so they share no state and need no call order.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.timelinePreview

@Composable
@Catalogue_Preview
private fun previewBottomPlain() {
    TimelineNodeBottom(modifier = Modifier.timelinePreview())
}

@Composable
@Catalogue_Preview
private fun previewBottomFull() {
    // progress takes a Float. This preview uses 1f and previewBottomHalf uses 0.5f, to compare
    // against the default.
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), progress = 1f)
}

@Composable
@Catalogue_Preview
private fun previewBottomHidden() {
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), showTopLine = false)
}

@Composable
@Catalogue_Preview
private fun previewBottomSpaced() {
    // For this component offset is a Dp, unlike the Float offset that TimelineNodeMiddle takes.
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), offset = 8.dp)
}

@Composable
@Catalogue_Preview
private fun previewBottomFullBare() {
    // Combines a hidden top line with full progress, so only the circle is drawn, in the progress
    // colour.
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), showTopLine = false, progress = 1f)
}

@Composable
@Catalogue_Preview
private fun previewBottomHalf() {
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), progress = 0.5f)
}

@Composable
@Catalogue_Preview
private fun previewBottomSmallCircle() {
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), style = CircleStyle.Small)
}

@Composable
@Catalogue_Preview
private fun previewBottomFullSmallCircle() {
    // Full progress on the small circle, to set beside previewBottomSmallCircle, which keeps the
    // default progress.
    TimelineNodeBottom(modifier = Modifier.timelinePreview(), progress = 1f, style = CircleStyle.Small)
}
