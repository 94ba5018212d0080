/*
 * Catalogue previews of TimelineNodeMiddle. Each one calls the component once with the
 * timelinePreview modifier and changes a few arguments: colours and dots, progress with a Float
 * offset, isFirst, spacing or circle style. Several functions pass exactly the same arguments, so
 * editing one of them leaves its twins rendering the old combination.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.timelinePreview
import nl.ns.nessie.theme.NesTokens

@Composable
@Catalogue_Preview
private fun middlePreviewPlain() {
    TimelineNodeMiddle(modifier = Modifier.timelinePreview())
}

@Composable
@Catalogue_Preview
private fun middlePreviewGentle() {
    // Sets the primary color together with showPrimaryDot. middlePreviewGentleAlt instead sets
    // secondaryColor together with showDot, using the same gentle text token.
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        color = NesTokens.colors.contentTextGentle,
        showPrimaryDot = true,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewFullSmallCircle() {
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        progress = 1f,
        circleStyle = CircleStyle.Small,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewFullBothSmallCircle() {
    // Here offset is a Float, not a Dp. It is 1f to match progress, against 0.5f in the
    // half-offset previews.
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        progress = 1f,
        offset = 1f,
        circleStyle = CircleStyle.Small,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewBare() {
    // middlePreviewHidden and middlePreviewDefaultAlt make this same call, with only isFirst set
    // to false.
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), isFirst = false)
}

@Composable
@Catalogue_Preview
private fun middlePreviewGentleAlt() {
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        secondaryColor = NesTokens.colors.contentTextGentle,
        showDot = true,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewHidden() {
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), isFirst = false)
}

@Composable
@Catalogue_Preview
private fun middlePreviewFullHalfAlt() {
    // Passes the same arguments as middlePreviewFullHalf further down.
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        progress = 1f,
        offset = 0.5f,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewSpaced() {
    // spacing takes a Dp, as in topPreviewSpaced.
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), spacing = 8.dp)
}

@Composable
@Catalogue_Preview
private fun middlePreviewFullHalfBare() {
    // Adds isFirst = false to the full-progress, half-offset combination used by
    // middlePreviewFullHalf.
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        isFirst = false,
        progress = 1f,
        offset = 0.5f,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewDefaultAlt() {
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), isFirst = false)
}

@Composable
@Catalogue_Preview
private fun middlePreviewFullHalf() {
    TimelineNodeMiddle(
        modifier = Modifier.timelinePreview(),
        progress = 1f,
        offset = 0.5f,
    )
}

@Composable
@Catalogue_Preview
private fun middlePreviewHalfStart() {
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), progress = 0.5f)
}

@Composable
@Catalogue_Preview
private fun middlePreviewSmallCircle() {
    TimelineNodeMiddle(modifier = Modifier.timelinePreview(), circleStyle = CircleStyle.Small)
}
