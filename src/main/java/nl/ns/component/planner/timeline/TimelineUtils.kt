/*
 * Draws the parts of a vertical timeline onto a Compose DrawScope: stroked or filled stop circles,
 * line pieces above and below a circle, full-height spacer lines and a curved separator. The line
 * helpers work out two offsets centered on the x of the circle or canvas and pass them to
 * drawLine. drawLine draws through one shared Paint, and each call overwrites its color, width and
 * cap. A progress fraction moves the growing end of a line between its start point and its end
 * point. Sizes come in a redesign set and a legacy set, chosen by a flag or by
 * tripRedesignState().
 */
package nl.ns.component.planner.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.dp

import com.google.android.material.math.MathUtils

import nl.ns.component.planner.trip.tripRedesignState
import nl.ns.nessie.theme.NesTokens

val lineStrokeWidth = 4.dp
val circleStrokeWidth = lineStrokeWidth
val circleRadiusDefault = 8.dp
private val smallRadiusRedesign = 4.dp
private val innerCircleRadiusRedesign = 2.dp

val lineStrokeWidthLegacy = 3.dp
val circleStrokeWidthLegacy = 2.dp
val circleRadiusDefaultLegacy = 7.dp
private val smallRadiusLegacy = 5.dp
private val innerCircleRadiusLegacy = 2.dp

/**
 * Anti-aliasing is off, and drawLine sets every other setting on each call, so settings never
 * carry over from one line to the next.
 */
val linePaint = Paint().apply {
    isAntiAlias = false
}

/**
 * composed supplies the composable context needed to read NesTokens.colors.
 */
fun Modifier.timelinePreview(): Modifier = composed {
    height(50.dp).background(color = NesTokens.colors.contentBackgroundDefault)
}

fun DrawScope.drawCircle(
    strokeWidthPx: Float,
    radiusPx: Float,
    color: Color,
    center: Offset = size.center,
    fillStyle: CircleStyle = CircleStyle.Open,
    redesign: Boolean,
) {
    // A Small circle is a solid disc that fills the whole radiusPx.
    if (fillStyle == CircleStyle.Small) {
        drawCircle(color = color, radius = radiusPx, center = center, style = Fill)
    } else {
        // The stroke is centered on its path, so shrinking the path by half the stroke puts the
        // outer edge at radiusPx. For example, radius 8 and stroke 4 give a path at 6 and ink from
        // 4 to 8.
        drawCircle(
            color = color,
            radius = radiusPx - strokeWidthPx / 2,
            center = center,
            style = Stroke(width = strokeWidthPx),
        )

        if (fillStyle == CircleStyle.InnerCircle) {
            val innerCircleRadius = if (redesign) {
                innerCircleRadiusRedesign
            } else {
                innerCircleRadiusLegacy
            }
            // Draws a filled dot inside the ring, 2dp in either size set.
            drawCircle(color = color, radius = innerCircleRadius.toPx(), center = center)
        }
    }
}

fun DrawScope.drawLine(
    offsetTop: Offset,
    offsetBottom: Offset,
    color: Color,
    strokeWidthPx: Float,
    cap: StrokeCap = Stroke.DefaultCap
) {
    linePaint.apply {
        this.color = color
        strokeWidth = strokeWidthPx
        strokeCap = cap
    }
    drawIntoCanvas {
        it.drawLine(offsetTop, offsetBottom, linePaint)
    }
}

fun DrawScope.drawBottomLine(
    strokeWidthPx: Float,
    circleRadiusPx: Float,
    circleStrokeWidthPx: Float,
    color: Color,
    center: Offset = size.center,
    progress: Float = 1f
) {
    // Starts on the stroke's center line at the bottom of the circle. For example, center.y 50,
    // radius 16 and stroke 8 give a start at y 62.
    val offsetTop = Offset(center.x, center.y + (circleRadiusPx - circleStrokeWidthPx / 2))
    val offsetBottom = Offset(
        x = center.x,
        y = MathUtils.lerp(offsetTop.y, size.height, progress),
    )
    val line = LineSegment(offsetTop, offsetBottom)
    drawLine(
        line.top,
        Offset(line.bottom.x, line.bottom.y.coerceAtMost(offsetBottom.y)),
        color,
        strokeWidthPx
    )
}

fun DrawScope.drawTopLine(
    strokeWidthPx: Float,
    color: Color,
    circleRadiusPx: Float,
    circleStrokeWidthPx: Float,
    center: Offset = size.center,
    progress: Float = 1f
) {
    val offsetTop = Offset(center.x, 0f)
    val offsetBottom = Offset(
        x = center.x,
        y = MathUtils.lerp(0f, center.y - (circleRadiusPx - circleStrokeWidthPx / 2), progress)
    )
    val line = LineSegment(offsetTop, offsetBottom)
    drawLine(line.top, line.bottom, color, strokeWidthPx)
}

fun DrawScope.drawSeparator(
    progress: Float,
    lineStrokeWidthPx: Float,
    separatorColor: Color,
    centerY: Float = MathUtils.lerp(0f, size.height, progress)
) {
    val heightPx = 6.dp.toPx()
    // This value is in raw pixels and is not scaled by screen density.
    val roundOffsetPx = 8f

    val offsetTopY = centerY - heightPx / 2
    val offsetBottomY = centerY + heightPx / 2

    // The shape is as wide as the line and 6dp tall. On a quadratic curve, the midpoint sits half
    // way to the control point, so the top edge dips 8px and the bottom edge bulges 4px below its
    // corners.
    val riverEndsPath = Path().apply {
        moveTo(size.center.x - lineStrokeWidthPx / 2, offsetTopY)
        quadraticTo(size.center.x, offsetTopY + 2 * roundOffsetPx,
            size.center.x + lineStrokeWidthPx / 2, offsetTopY)
        lineTo(size.center.x + lineStrokeWidthPx / 2, offsetBottomY)
        quadraticTo(size.center.x, offsetBottomY + roundOffsetPx,
            size.center.x - lineStrokeWidthPx / 2, offsetBottomY)
        close()
    }

    drawPath(riverEndsPath, separatorColor)
}

fun DrawScope.drawSpacerLine(
    strokeWidthPx: Float,
    color: Color,
    progress: Float = 1f,
    cap: StrokeCap = Stroke.DefaultCap
) {
    val offsetTop = Offset(
        x = size.center.x,
        y = 0f
    )
    val offsetBottom = Offset(
        x = size.center.x,
        y = MathUtils.lerp(offsetTop.y, size.height, progress)
    )
    val line = LineSegment(offsetTop, offsetBottom)
    drawLine(line.top, line.bottom, color, strokeWidthPx, cap)
}

@Composable
fun CircleStyle.radius(): Float {
    return when (this) {
        CircleStyle.Small -> if (tripRedesignState().isRedesign) smallRadiusRedesign.value else smallRadiusLegacy.value
        CircleStyle.Open, CircleStyle.InnerCircle -> if (tripRedesignState().isRedesign) circleRadiusDefault.value else circleRadiusDefaultLegacy.value
    }
}
