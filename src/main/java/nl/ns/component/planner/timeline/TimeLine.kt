/*
 * Draws a vertical step timeline into a DrawScope and provides the colours, radius and width it
 * uses. timeline first works out the vertical span of the line from the circle position, then has
 * drawTimelineLines paint it, then draws the circle over the end of the line. The line is split at
 * progress: the upper, travelled part gets the progress colour and the rest keeps the line colour,
 * with a separator marking the boundary. The Composable helpers supply the colours according to
 * the highlighted flag.
 */
package nl.ns.component.planner.timeline

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.google.android.material.math.MathUtils
import nl.ns.component.planner.trip.defaultCardColor
import nl.ns.component.planner.trip.list.toAccentColor
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens

/**
 * progress is a fraction of the line span from top to bottom, and circleRadius is in pixels.
 */
internal fun DrawScope.timeline(
    progress: Float,
    lineColor: Color,
    progressColor: Color,
    separatorColor: Color,
    circleType: CircleType = CircleType.None,
    circleRadius: Float,
) {
    // Lines run up to the circle edge, overlapping it by 2px.
    val topLineY = when (circleType) {
        CircleType.None, CircleType.Bottom -> 0f
        // With a 6px radius the circle covers 0 to 12, so the line starts at 10 and overlaps the
        // circle's lower edge by 2px.
        CircleType.Top -> circleRadius * 2 - 2
    }

    val bottomLineY = when (circleType) {
        CircleType.None, CircleType.Top -> size.height
        // This mirrors the top case, so the line stops 2px inside the bottom circle.
        CircleType.Bottom -> size.height - circleRadius * 2 + 2
    }

    drawTimelineLines(
        progress = progress,
        lineColor = lineColor,
        progressColor = progressColor,
        separatorColor = separatorColor,
        top = topLineY,
        bottom = bottomLineY,
    )
    val circleLineWidth = circleStrokeWidth.toPx()
    when (circleType) {
        CircleType.None -> {}
        CircleType.Bottom -> {
            // The line only reaches the bottom circle when progress is complete, so only then does
            // the circle take the progress colour.
            val circleColor = if (progress >= 1f) progressColor else lineColor
            val bottomCircleY = size.height - circleRadius
            drawCircle(
                strokeWidthPx = circleLineWidth,
                radiusPx = circleRadius,
                color = circleColor,
                center = Offset(size.center.x, bottomCircleY),
                fillStyle = CircleStyle.Small,
                redesign = true,
            )
        }
        // The top circle is where progress starts, so any progress above 0 colours it.
        CircleType.Top -> {
            drawCircle(
                strokeWidthPx = circleLineWidth,
                radiusPx = circleRadius,
                color = if (progress > 0f) progressColor else lineColor,
                center = Offset(size.center.x, circleRadius),
                fillStyle = CircleStyle.Small,
                redesign = true,
            )
        }
    }
}

private fun DrawScope.drawTimelineLines(
    progress: Float,
    lineColor: Color,
    progressColor: Color,
    separatorColor: Color,
    top: Float,
    bottom: Float,
) {
    val strokeWidth = NesLayout.spacing1.toPx()
    val separatorHeight = 2.dp.toPx()
    val center = size.center
    if (progress < 1f) {
        // The untravelled part runs from the progress point down to bottom. With top 10, bottom 90
        // and progress 0.25, it starts at y 30.
        drawLine(
            Offset(x = center.x, y = lerp(top, bottom, progress)),
            Offset(x = center.x, y = bottom),
            lineColor,
            strokeWidth,
        )
    }
    if (progress > 0f) {
        // The travelled part runs from top to the progress point. A square cap extends it by half
        // a stroke at each end.
        drawLine(
            Offset(x = center.x, y = top),
            Offset(x = center.x, y = MathUtils.lerp(top, bottom, progress)),
            progressColor,
            strokeWidth,
            StrokeCap.Square,
        )
        if (progress < 1f) {
            // The separator sits exactly at the progress point. Its width is 2dp more than the
            // stroke, so it spans the full width of the line.
            drawSeparator(
                progress = progress,
                lineStrokeWidthPx = strokeWidth + separatorHeight,
                separatorColor = separatorColor,
                centerY = MathUtils.lerp(top, bottom, progress),
            )
        }
    }
}

/**
 * Uses the radius of the Open style as the default.
 */
@Composable
fun circleRadius(): Float = CircleStyle.Open.radius()

@Composable
fun TravelType.lineColor(
    highlighted: Boolean,
): Color = when {
    // Highlighted steps use the default border colour instead of the travel type's accent colour.
    highlighted -> NesTokens.colors.contentBorderDefault
    else -> this.toAccentColor()
}

@Composable
fun progressColor(
    highlighted: Boolean,
): Color = when {
    // Highlighted steps use the default border colour for progress, and other steps use the active
    // interaction colour.
    highlighted -> NesTokens.colors.contentBorderDefault
    else -> NesTokens.applied.interactionColorActive
}

@Composable
fun separatorColor(): Color = defaultCardColor()

/**
 * The width is the default circle diameter, so a full circle fits across the timeline.
 */
fun defaultTimeLineWidth() = circleRadiusDefault * 2
