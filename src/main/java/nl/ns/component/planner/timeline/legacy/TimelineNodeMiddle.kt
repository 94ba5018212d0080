/*
 * Draws one middle node of a vertical timeline in Compose: a circle, with an optional line leading
 * up and an optional line leading down, and each line can carry a progress overlay.
 * TimelineNodeMiddle picks the colours and converts the legacy stroke widths, the style's radius
 * and the optional offset from dp to pixels. It then draws on a Canvas in a fixed order: bottom
 * line, top line, circle. The shared drawBottomLine, drawTopLine and drawCircle helpers do the
 * actual drawing from a shifted centre point. The remaining functions are previews that place the
 * node in a Row, mostly beside left and right node composables, to show secondary, half-way,
 * disabled, offset and progress variants.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.R
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.TimelineDefaults
import nl.ns.component.planner.timeline.circleRadiusDefaultLegacy
import nl.ns.component.planner.timeline.circleStrokeWidthLegacy
import nl.ns.component.planner.timeline.drawBottomLine
import nl.ns.component.planner.timeline.drawCircle
import nl.ns.component.planner.timeline.drawTopLine
import nl.ns.component.planner.timeline.lineStrokeWidthLegacy
import nl.ns.component.planner.timeline.radius
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

/**
 * Renders the node. topProgress and bottomProgress are passed to the line helpers as overlay
 * fractions, and each overlay is drawn only when its value is above zero and its matching
 * Completed flag is false. Color.Unspecified and Dp.Unspecified mean "not given" and fall back to
 * defaults.
 */
@Composable
public fun TimelineNodeMiddle(
    modifier: Modifier = Modifier,
    showTopLine: Boolean = true,
    showBottomLine: Boolean = true,
    topProgress: Float = 0f,
    bottomProgress: Float = 0f,
    topColor: Color = Color.Unspecified,
    bottomColor: Color = Color.Unspecified,
    topCompleted: Boolean = false,
    bottomCompleted: Boolean = false,
    style: CircleStyle = CircleStyle.Open,
    offset: Dp = Dp.Unspecified,
) {
    // One progress colour serves both overlays, and also the circle when the top progress is
    // exactly full.
    val progressColor = TimelineDefaults.progressColor
    // topLineColor also colours the circle in most cases, so topColor matters even when
    // showTopLine is false.
    val topLineColor = if (topColor != Color.Unspecified) topColor else TimelineDefaults.lineColor
    val bottomLineColor =
        if (bottomColor != Color.Unspecified) bottomColor else TimelineDefaults.lineColor
    val density = LocalDensity.current
    // Sizes are converted to pixels once, outside the Canvas, because the draw helpers work in
    // pixels. The radius comes from the style, but the canvas width stays fixed at twice
    // circleRadiusDefaultLegacy.
    val circleStrokeWidth = with(density) { circleStrokeWidthLegacy.toPx() }
    val radius = with(density) { style.radius().dp.toPx() }
    val lineStrokeWidth = with(density) { lineStrokeWidthLegacy.toPx() }
    // Dp.Unspecified holds NaN, so the isNaN check detects a missing offset; converting it would
    // put NaN into every coordinate. For example, 8.dp at density 2 becomes 16f pixels.
    val offsetPx = if (!offset.value.isNaN()) with(density) { offset.toPx() } else 0f
    // Read during composition and only forwarded to drawCircle.
    val isRedesign = tripRedesignState().isRedesign
    // Only the width is set here; the height comes from the caller's modifier or the parent's
    // constraints.
    Canvas(
        modifier = modifier.width(circleRadiusDefaultLegacy.times(2)),
    ) {
        // Center point of the canvas, moved along the y axis by the offset
        val newCanvasCenter = size.center.copy(y = size.center.y + offsetPx)

        // The base line is drawn first, and the overlay is drawn over it with the same geometry in
        // progressColor, so the overlay covers part of the base line. Reversing this order would
        // hide the progress.
        if (showBottomLine) {
            drawBottomLine(
                lineStrokeWidth,
                radius,
                circleStrokeWidth,
                bottomLineColor,
                newCanvasCenter,
            )
            // A progress of 0, or a completed bottom side, leaves only the base line visible.
            if (bottomProgress > 0 && !bottomCompleted) {
                drawBottomLine(
                    lineStrokeWidth,
                    radius,
                    circleStrokeWidth,
                    progressColor,
                    newCanvasCenter,
                    bottomProgress,
                )
            }
        }
        if (showTopLine) {
            // drawTopLine takes the colour as its second argument, while drawBottomLine takes it
            // fourth.
            drawTopLine(lineStrokeWidth, topLineColor, radius, circleStrokeWidth, newCanvasCenter)
            if (topProgress > 0 && !topCompleted) {
                drawTopLine(
                    lineStrokeWidth,
                    progressColor,
                    radius,
                    circleStrokeWidth,
                    newCanvasCenter,
                    topProgress,
                )
            }
        }
        // The circle colour depends only on the top side and uses exact float equality. A
        // topProgress of 1f with topCompleted false gives progressColor; 0.73f, or any
        // bottomProgress value, keeps topLineColor.
        val circleColor = if (topProgress == 1f && !topCompleted) progressColor else topLineColor
        // The circle is drawn last so that it sits over the ends of both lines.
        drawCircle(
            circleStrokeWidth,
            radius,
            circleColor,
            newCanvasCenter,
            style,
            isRedesign,
        )
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineNodeMiddleBottomSecondaryPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            // The top line is hidden, yet topColor still sets the circle colour.
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                topColor = NesTheme.colors.componentTimelineSecondaryPrimary,
                bottomColor = NesTheme.colors.componentTimelineSecondaryPrimary,
            )
            TimelineNodeRightBottomSecondary(lineColor = NesTheme.colors.componentTimelineSecondarySecondary)
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleBottomSecondaryHalfWayPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            // bottomProgress 0.5 is passed to drawBottomLine as the overlay fraction over the
            // secondary base colour.
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                bottomProgress = .5f,
                topColor = NesTheme.colors.componentTimelineSecondaryPrimary,
                bottomColor = NesTheme.colors.componentTimelineSecondaryPrimary,
            )
            TimelineNodeRightBottomSecondary(lineColor = NesTheme.colors.componentTimelineSecondarySecondary)
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleSecondaryHalfWayPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            // Same as the previous preview but with the other secondary colour, an explicit open
            // style and no right-hand node.
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                bottomProgress = .5f,
                topColor = NesTheme.colors.componentTimelineSecondarySecondary,
                bottomColor = NesTheme.colors.componentTimelineSecondarySecondary,
                style = CircleStyle.Open,
            )
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleBottomHalfWayPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            // No colours are given, so both lines and the circle use TimelineDefaults.lineColor,
            // with a progress overlay on the bottom line.
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                bottomProgress = .5f,
            )
            TimelineNodeRightBottomPrimary(showRightTimeInfo = false)
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleBottomDisabledPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            // bottomProgress 1f draws the bottom overlay, but the circle keeps the default line
            // colour because bottomColor never reaches the circle.
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                bottomProgress = 1f,
                bottomColor = NesTheme.colors.componentTimelineOpaque,
            )
            TimelineNodeRightBottomPrimary(showRightTimeInfo = false)
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineNodeMiddleTopSecondaryPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showRightLine = false)
            TimelineNodeMiddle(
                showTopLine = true,
                showBottomLine = false,
                topColor = NesTheme.colors.componentTimelineSecondaryPrimary,
                bottomColor = NesTheme.colors.componentTimelineSecondaryPrimary,
            )
            // The top line is shown with the secondary colour and no progress, so the circle takes
            // the same colour.
            TimelineNodeRightTopSecondary(text = "60")
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineNodeMiddleSecondaryPreview() {
    NesTheme {
        // A fixed 60dp by 72dp size replaces the dimension resource.
        Row(
            modifier = Modifier.size(
                width = 60.dp,
                height = 24.dp * 3,
            ),
        ) {
            TimelineNodeLeft(showLeftLine = false)
            TimelineNodeMiddle(
                showTopLine = false,
                showBottomLine = true,
                topColor = NesTheme.colors.componentTimelineSecondarySecondary,
                bottomColor = NesTheme.colors.componentTimelineSecondarySecondary,
            )
            TimelineNodeRightBottomTopSecondary()
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleTopHalfWayPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showRightLine = false)
            // Top-side counterpart of the bottom half-way preview: the overlay is on the top line
            // and the circle stays the default line colour.
            TimelineNodeMiddle(
                showTopLine = true,
                showBottomLine = false,
                topProgress = .5f,
            )
            TimelineNodeRightTopPrimary()
        }
    }
}

@PreviewDayNight
@Composable
public fun TimelineNodeMiddleTopDisabledPreview() {
    NesTheme {
        Row(
            modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge)),
        ) {
            TimelineNodeLeft(showRightLine = false)
            // topProgress 1f with topCompleted false draws the overlay and turns the circle
            // progressColor instead of the opaque topColor.
            TimelineNodeMiddle(
                showTopLine = true,
                showBottomLine = false,
                topProgress = 1f,
                topColor = NesTheme.colors.componentTimelineOpaque,
            )
            TimelineNodeRightTopPrimary()
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineNodeMiddlePreview() {
    NesTheme {
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge))) {
            // Each row hides one line, so the circle appears as the end or the start of a line.
            TimelineNodeMiddle(showTopLine = false)
        }
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge))) {
            TimelineNodeMiddle(showBottomLine = false)
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineNodeMiddleWithOffset() {
    NesTheme {
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge))) {
            // An offset of 8.dp moves the shared centre down, so the circle and the line helpers
            // all receive the shifted point.
            TimelineNodeMiddle(
                showTopLine = false,
                offset = 8.dp,
            )
        }
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_xlarge))) {
            TimelineNodeMiddle(
                showBottomLine = false,
                offset = 8.dp,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineSmallMiddlePreview() {
    NesTheme {
        // Same offsets as the previous preview, but at the timeline_large size.
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            TimelineNodeMiddle(
                showTopLine = false,
                offset = 8.dp,
            )
        }
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            TimelineNodeMiddle(
                showBottomLine = false,
                offset = 8.dp,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineSmallMiddleProgressPreview() {

    NesTheme {
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            // bottomProgress keeps its default of 0, so the bottom shows only its opaque base
            // line. The top gets an overlay, and the circle stays the disabled colour because 0.2
            // and 0.5 are not 1f.
            TimelineNodeMiddle(
                topColor = NesTheme.colors.componentTimelineDisabled,
                topProgress = 0.2F,
                bottomColor = NesTheme.colors.componentTimelineOpaque,
                offset = 8.dp,
            )
        }
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            TimelineNodeMiddle(
                topColor = NesTheme.colors.componentTimelineDisabled,
                topProgress = 0.5F,
                bottomColor = NesTheme.colors.componentTimelineOpaque,
                offset = 8.dp,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
public fun TimelineSmallMiddleProgressedPreview() {

    NesTheme {
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            // Neither topProgress value equals 1f, so the circle keeps topLineColor. The second
            // row passes no colours and falls back to the defaults on both lines.
            TimelineNodeMiddle(
                topColor = NesTheme.colors.componentTimelineDisabled,
                topProgress = 0.73f, // some progress
                bottomProgress = 0.2f, // some progress
                bottomColor = NesTheme.colors.componentTimelineOpaque,
                offset = 8.dp,
            )
        }
        Row(modifier = Modifier.size(dimensionResource(R.dimen.timeline_large))) {
            TimelineNodeMiddle(
                topProgress = 0.6f, // some progress
                bottomProgress = 0.86f, // some progress
                offset = 8.dp,
            )
        }
    }
}
