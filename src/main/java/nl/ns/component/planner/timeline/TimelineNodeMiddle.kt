/*
 * Draws one middle node of a vertical timeline: a circle with an optional line segment above and
 * below, each able to carry a progress overlay. All dp sizes are turned into pixels during
 * composition, and the onDraw lambda only uses those captured floats. Inside onDraw the order is
 * fixed: bottom line, bottom progress, top line, top progress, then the circle. Because the circle
 * is painted last, it sits over any line pixels it overlaps.
 */
package nl.ns.component.planner.timeline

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
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme

@Composable
fun TimelineNodeMiddle(
    modifier: Modifier = Modifier,
    showTop: Boolean = true,
    showBottom: Boolean = true,
    topProgress: Float = 0f,
    bottomProgress: Float = 0f,
    topLineColor: Color = Color.Unspecified,
    bottomColor: Color = Color.Unspecified,
    topDisabled: Boolean = false,
    bottomDisabled: Boolean = false,
    style: CircleStyle = CircleStyle.Open,
    centerOffset: Dp = Dp.Unspecified // Default value for centerOffset
) {
    val progressColor = TimelineDefaults.progressColor
    // Color.Unspecified means the caller gave no color. Each side falls back to
    // TimelineDefaults.lineColor on its own, so the top and bottom lines can differ.
    val lineColor = if (topLineColor != Color.Unspecified) topLineColor else TimelineDefaults.lineColor
    val bottomLineColor =
        if (bottomColor != Color.Unspecified) bottomColor else TimelineDefaults.lineColor

    // LocalDensity can only be read in composition, not inside the draw scope. The pixel values
    // below are therefore computed here and captured by onDraw.
    val density = LocalDensity.current
    val circleStrokeWidthPx = with(density) {
        circleStrokeWidth.toPx()
    }
    val radiusPx = with(density) {
        style.radius().dp.toPx()
    }
    val lineStrokeWidthPx = with(density) {
        lineStrokeWidth.toPx()
    }

    // Dp.Unspecified means no shift. For example, a centerOffset of 4.dp at density 2 gives 8f,
    // which moves the node centre 8 px down, because canvas y grows downward.
    val centerOffsetPx = if(centerOffset != Dp.Unspecified) { with(density) {
        centerOffset.toPx()
    }} else 0f

    // isRedesign is only passed on to drawCircle and changes nothing about the lines.
    val tripRedesignState = tripRedesignState()
    val isRedesign = tripRedesignState.isRedesign


    // The width is always twice circleRadiusDefault, whatever style.radius() returns. The height
    // comes only from the caller's modifier.
    Canvas(
        modifier = modifier
            .width(circleRadiusDefault * 2),
        onDraw = {
            val centerX = size.center.copy(
                y = size.center.y + centerOffsetPx,
            )

            if (showBottom) {
                // The full base segment goes down first, in bottomLineColor. The progress pass
                // below repeats the same call with progressColor and a fraction, so it paints over
                // part of this segment.
                drawBottomLine(
                    lineStrokeWidthPx,
                    radiusPx,
                    circleStrokeWidthPx,
                    bottomLineColor,
                    centerX
                )
                // The overlay is skipped when progress is 0 or less, or when the side is disabled.
                // In that case only the base line shows.
                if (bottomProgress > 0f && !bottomDisabled) {
                    drawBottomLine(
                        lineStrokeWidthPx,
                        radiusPx,
                        circleStrokeWidthPx,
                        progressColor,
                        centerX,
                        bottomProgress
                    )
                }
            }
            if (showTop) {
                drawTopLine(
                    lineStrokeWidthPx,
                    lineColor,
                    radiusPx,
                    circleStrokeWidthPx,
                    centerX
                )
                // The same rule applies to the top overlay. The circle drawn next switches to
                // progressColor only when topProgress is exactly 1f and the top is not disabled.
                // So 0.99f keeps the circle in lineColor, and bottomProgress never affects the
                // circle's color.
                if (topProgress > 0f && !topDisabled) {
                    drawTopLine(
                        lineStrokeWidthPx,
                        progressColor,
                        radiusPx,
                        circleStrokeWidthPx,
                        centerX,
                        topProgress
                    )
                }
            }
            drawCircle(
                circleStrokeWidthPx,
                radiusPx,
                if (topProgress == 1f && !topDisabled) progressColor else lineColor,
                centerX,
                style,
                isRedesign
            )
        }
    )
}


/**
 * Each preview below wraps an empty NesTheme block, so none of them calls TimelineNodeMiddle.
 */
@Preview(showBackground = true)
@Composable
fun TimelineNodeMiddlePreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineNodeMiddleSecondaryPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleBottomDisabledPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleBottomHalfWayPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineNodeMiddleBottomSecondaryPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleBottomSecondaryHalfWayPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleTopDisabledPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleTopHalfWayPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineNodeMiddleTopSecondaryPreview() {
    NesTheme { }
}

@PreviewDayNight
@Composable
fun TimelineNodeMiddleSecondaryHalfWayPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineNodeMiddleWithOffset() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineSmallMiddlePreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineSmallMiddleProgressPreview() {
    NesTheme { }
}

@Preview(showBackground = true)
@Composable
fun TimelineSmallMiddleProgressedPreview() {
    NesTheme { }
}
