/*
 * Catalogue previews of TimelineNodeTop. Each is a single call with the timelinePreview modifier
 * that changes spacing, circleStyle, showCircle or progress and leaves the rest at their defaults.
 * The previews are independent of each other and hold no state.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.timelinePreview

@Composable
@Catalogue_Preview
private fun topPreviewPlain() {
    TimelineNodeTop(modifier = Modifier.timelinePreview())
}

@Composable
@Catalogue_Preview
private fun topPreviewSpaced() {
    TimelineNodeTop(modifier = Modifier.timelinePreview(), spacing = 8.dp)
}

@Composable
@Catalogue_Preview
private fun topPreviewInnerCircle() {
    TimelineNodeTop(modifier = Modifier.timelinePreview(), circleStyle = CircleStyle.InnerCircle)
}

@Composable
@Catalogue_Preview
private fun topPreviewInnerCircleAlt() {
    // Combines InnerCircle with showCircle = false. Compare it with topPreviewInnerCircle, which
    // keeps the circle's default visibility.
    TimelineNodeTop(modifier = Modifier.timelinePreview(), showCircle = false, circleStyle = CircleStyle.InnerCircle)
}

@Composable
@Catalogue_Preview
private fun topPreviewHalf() {
    TimelineNodeTop(modifier = Modifier.timelinePreview(), progress = 0.5f)
}

@Composable
@Catalogue_Preview
private fun topPreviewBare() {
    TimelineNodeTop(modifier = Modifier.timelinePreview(), showCircle = false)
}

@Composable
@Catalogue_Preview
private fun topPreviewSmallCircle() {
    TimelineNodeTop(modifier = Modifier.timelinePreview(), circleStyle = CircleStyle.Small)
}

@Composable
@Catalogue_Preview
private fun topPreviewFullSmallCircle() {
    // Full progress on the small circle, to set beside topPreviewSmallCircle, which keeps the
    // default progress.
    TimelineNodeTop(modifier = Modifier.timelinePreview(), progress = 1f, circleStyle = CircleStyle.Small)
}
