package nl.ns.component.planner.timeline.legacy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.TimelineDefaults
import nl.ns.component.planner.timeline.circleRadiusDefaultLegacy
import nl.ns.component.planner.timeline.circleStrokeWidthLegacy
import nl.ns.component.planner.timeline.drawCircle
import nl.ns.component.planner.timeline.drawTopLine
import nl.ns.component.planner.timeline.lineStrokeWidthLegacy
import nl.ns.component.planner.timeline.radius
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

/**
 * Bottom part of a timeline node
 */
@Composable
public fun TimelineNodeBottom(
    modifier: Modifier = Modifier,
    showTopLine: Boolean = true,
    progress: Float = 0f,
    lineColor: Color = Color.Unspecified,
    isSecondary: Boolean = false,
    style: CircleStyle = CircleStyle.Open,
    offset: Dp = Dp.Unspecified,
) {
    val withProgressColor = TimelineDefaults.progressColor
    // Progress colour is read once here and used both for the progress line overlay and for a
    // fully progressed circle.
    val defaultLineColor = if (lineColor != Color.Unspecified) lineColor else TimelineDefaults.lineColor

    val density = LocalDensity.current
    val strokeWidthInPx = with(density) { circleStrokeWidthLegacy.toPx() }
    // The radius depends on the chosen CircleStyle, so open and other styles can differ in size
    // while sharing the same stroke width.
    val radiusInPx = with(density) { style.radius().dp.toPx() }
    val lineStrokeWidth = with(density) { lineStrokeWidthLegacy.toPx() }
    // An unspecified offset maps to 0 px, leaving the node at the canvas centre; for example 8.dp
    // at density 2 gives 16 px.
    val offsetInPx = if (offset.isUnspecified) 0f else with(density) { offset.toPx() }

    val isRedesign = tripRedesignState().isRedesign

    // Only the width is fixed, to the diameter of the legacy default circle; the height comes
    // entirely from the caller's modifier.
    Canvas(
        modifier = modifier.width(circleRadiusDefaultLegacy * 2),
    ) {
        // Only y is shifted, and since Compose y grows downward a positive offset moves both the
        // circle and the top line's end point down.
        val center = size.center.copy(y = size.center.y + offsetInPx)
        if (showTopLine) {
            drawTopLine(lineStrokeWidth, defaultLineColor, radiusInPx, strokeWidthInPx, center)
            // The overlay is drawn after the base line, so it paints on top of it; secondary nodes
            // never get the progress colour, whatever the progress value.
            if (progress > 0f && !isSecondary) {
                drawTopLine(
                    lineStrokeWidth,
                    withProgressColor,
                    radiusInPx,
                    strokeWidthInPx,
                    center,
                    progress,
                )
            }
        }

        // The circle takes the progress colour only at exactly 1f; 0.5f, or any secondary node,
        // keeps the default line colour.
        drawCircle(
            strokeWidthInPx,
            radiusInPx,
            if (progress == 1f && !isSecondary) withProgressColor else defaultLineColor,
            center,
            style,
            isRedesign,
        )
    }
}

/**
 * @suppress
 */
@Preview(showBackground = true)
@Composable
public fun TimelineNodeBottomPreview() {
    NesTheme {
        TimelineNodeBottom()
    }
}

/**
 * @suppress
 */
@Preview(showBackground = true)
@Suppress("MagicNumber")
@Composable
public fun TimelineNodeBottomWithOffsetPreview() {
    NesTheme {
        // Shows the 8.dp offset pushing the node below the canvas centre.
        TimelineNodeBottom(offset = 8.dp)
    }
}

/**
 * @suppress
 */
@PreviewDayNight
@Suppress("MagicNumber")
@Composable
public fun TimelineNodeBottomHalfWayPreview() {
    NesTheme {
        TimelineNodeBottom(progress = 0.5f)
    }
}

/**
 * @suppress
 */
@Preview(showBackground = true)
@Suppress("MagicNumber")
@Composable
public fun TimelineNodeBottomProgressedPreview() {
    NesTheme {
        TimelineNodeBottom(progress = 1f)
    }
}

/**
 * @suppress
 */
@PreviewDayNight
@Composable
public fun TimelineNodeBottomSecondaryPreview() {
    NesTheme {
        TimelineNodeBottom(isSecondary = true)
    }
}

/**
 * @suppress
 */
@PreviewDayNight
@Composable
public fun TimelineNodeBottomSecondaryProgressedPreview() {
    NesTheme {
        // Progress is 1f, yet being secondary keeps both line and circle in the default colour.
        TimelineNodeBottom(isSecondary = true, progress = 1f)
    }
}

/**
 * @suppress
 */
@Preview(showBackground = true)
@Composable
public fun DotBottomPreview() {
    NesTheme {
        // With the top line hidden, only the circle is drawn.
        TimelineNodeBottom(showTopLine = false)
    }
}

/**
 * @suppress
 */
@Preview(showBackground = true)
@Composable
public fun DotBottomProgressedPreview() {
    NesTheme {
        // Shows the progress-coloured circle with no line above it.
        TimelineNodeBottom(showTopLine = false, progress = 1f)
    }
}
