/*
 * Draws the top node of a timeline row on a Compose Canvas: a circle, with an optional line
 * running down from it, plus preview composables that render it in several setups. TimelineNodeTop
 * resolves colors and converts Dp sizes to pixels using the current density. It then hands these
 * values to the shared drawBottomLine and drawCircle helpers inside one remembered draw lambda.
 * Each preview wraps the node in NesTheme with a fixed height of 100 dp.
 */
package nl.ns.component.planner.timeline.legacy

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import nl.ns.component.planner.timeline.CircleStyle
import nl.ns.component.planner.timeline.TimelineDefaults
import nl.ns.component.planner.timeline.circleRadiusDefaultLegacy
import nl.ns.component.planner.timeline.circleStrokeWidthLegacy
import nl.ns.component.planner.timeline.drawBottomLine
import nl.ns.component.planner.timeline.drawCircle
import nl.ns.component.planner.timeline.lineStrokeWidthLegacy
import nl.ns.component.planner.timeline.radius
import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun TimelineNodeTop(
    modifier: Modifier = Modifier,
    showLine: Boolean = true,
    progress: Float = 0f,
    lineColor: Color = Color.Unspecified,
    progressed: Boolean = false,
    style: CircleStyle = CircleStyle.Open,
    bottomLineWidth: Dp = Dp.Unspecified,
) {
    val progressColor = TimelineDefaults.progressColor
    // Color.Unspecified is treated as "no color given" and replaced by the timeline's default line
    // color.
    val sanitizedLineColor = if (lineColor != Color.Unspecified) lineColor else TimelineDefaults.lineColor
    val density = LocalDensity.current
    val strokeCirclePx = with(density) { circleStrokeWidthLegacy.toPx() }
    val circleRadiusPx = with(density) { style.radius().dp.toPx() }
    val lineStrokeWidthPx = with(density) { lineStrokeWidthLegacy.toPx() }
    // An unspecified bottomLineWidth gives a zero offset, so the circle stays at the canvas
    // center.
    val lineWidthPx = with(density) {
        if (bottomLineWidth.isSpecified) {
            bottomLineWidth.toPx()
        } else {
            0f
        }
    }
    // This flag reaches only drawCircle; the line drawing does not depend on it.
    val isRedesign = tripRedesignState().isRedesign

    // The width is twice circleRadiusDefaultLegacy whatever the style is, and the height comes
    // from the caller's modifier. The remember keys list every value the lambda captures, so the
    // lambda is rebuilt whenever one changes; a missing key would keep drawing stale values.
    Canvas(
        modifier = modifier.width(circleRadiusDefaultLegacy * 2),
        onDraw =
        remember(
            lineWidthPx,
            showLine,
            lineStrokeWidthPx,
            circleRadiusPx,
            strokeCirclePx,
            sanitizedLineColor,
            progress,
            progressed,
            progressColor,
            style,
            isRedesign,
        ) {
            {
                // The circle center moves down from the canvas center by lineWidthPx. For example,
                // 5 dp at density 2 gives 10 px.
                val circleOffset = size.center.copy(y = size.center.y + lineWidthPx)

                if (showLine) {
                    // The full base line is drawn first in the line color, so the progress overlay
                    // below paints over it.
                    drawBottomLine(
                        strokeWidthPx = lineStrokeWidthPx,
                        circleRadiusPx = circleRadiusPx,
                        circleStrokeWidthPx = strokeCirclePx,
                        color = sanitizedLineColor,
                        center = circleOffset,
                    )
                    // The overlay is drawn only when there is progress that is not yet marked as
                    // progressed. A progress of 0.5 passes that fraction to the helper as the part
                    // to color.
                    if (progress > 0f && !progressed) {
                        drawBottomLine(
                            strokeWidthPx = lineStrokeWidthPx,
                            circleRadiusPx = circleRadiusPx,
                            circleStrokeWidthPx = strokeCirclePx,
                            color = progressColor,
                            center = circleOffset,
                            progress = progress,
                        )
                    }
                }
                // The circle is drawn last, so it covers the line ends at its edge. Its color
                // follows the same progress test as the overlay, but that test does not depend on
                // showLine.
                drawCircle(
                    strokeWidthPx = strokeCirclePx,
                    radiusPx = circleRadiusPx,
                    color = if (progress > 0 && !progressed) progressColor else sanitizedLineColor,
                    center = circleOffset,
                    fillStyle = style,
                    redesign = isRedesign,
                )
            }
        },
    )
}

/**
 * Shows half progress on a brand secondary line, in both day and night themes.
 */
@Composable
@PreviewDayNight
fun TimelineNodeTopHalfWayPreview() {
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
            lineColor = NesTokens.colors.brandSecondaryDefault,
            progress = 0.5f,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineNodeTopPreview() {
    NesTheme {
        TimelineNodeTop(modifier = Modifier.height(100.dp))
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineNodeTopCircleFillPreview() {
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
            style = CircleStyle.InnerCircle,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineNodeTopCircleFillSecondaryPreview() {
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
            style = CircleStyle.Small,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineNodeTopSecondaryPreview() {
    // Here progressed is true while progress stays at its default of 0, so neither progress test
    // passes.
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
            style = CircleStyle.Open,
            progressed = true,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineNodeTopWithOffsetPreview() {
    // A 5 dp offset pushes the circle below the canvas center.
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
            bottomLineWidth = 5.dp,
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineSmallTopPreview() {
    // Only the height is set, so every other parameter keeps its default.
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
        )
    }
}

@Composable
@Preview(showBackground = true)
fun TimelineSmallTopProgressedPreview() {
    // Like the previous preview, this passes nothing but the height.
    NesTheme {
        TimelineNodeTop(
            modifier = Modifier.height(100.dp),
        )
    }
}
