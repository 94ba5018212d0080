/*
 * Draws a vertical route marker on a fixed-width canvas: a ringed dot sized from the text style,
 * plus a centred line above it, below it, or both. NesBone sets up the canvas and delegates to
 * drawBone. drawBone calls drawDot first and passes the returned DotOffset to drawRouteLine, which
 * uses it to place the line ends.
 */
package nl.ns.nessie.components.route

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTokens

private val boneWidth = 32.dp

private val lineWidth = 2.dp

/**
 * Upper bound on the dot's outer diameter, however large the font.
 */
private val dotSizeLimit = 16.dp

@Composable
@HiddenNessieApi
fun NesBone(
    type: NesBoneType,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    borderColor: Color = NesTokens.colors.systemInfoDefault,
    fillColor: Color = NesTokens.colors.contentBackgroundDefault,
    position: DotPosition = DotPosition.Top
) {
    Canvas(
        modifier = modifier
            .width(boneWidth)
            .fillMaxHeight()
    ) {
        drawBone(type, borderColor, fillColor, textStyle, position)
    }
}

private fun DrawScope.drawBone(
    type: NesBoneType,
    borderColor: Color,
    fillColor: Color,
    style: TextStyle,
    position: DotPosition
) {
    // Departure continues the line downward from the dot, Arrival runs it from the top edge into
    // the dot, and Location does both.
    when (type) {
        NesBoneType.Departure -> {
            (drawDot(borderColor, fillColor, textStyle = style, dotPosition = position)).also {
                drawRouteLine(borderColor, startY = it.bottom)
            }
        }

        NesBoneType.Arrival -> {
            (drawDot(borderColor, fillColor, textStyle = style, dotPosition = position)).also {
                drawRouteLine(borderColor, endY = it.top)
            }
        }

        NesBoneType.Location -> {
            (drawDot(borderColor, fillColor, textStyle = style, dotPosition = position)).also {
                drawRouteLine(borderColor, startY = it.bottom)
                drawRouteLine(borderColor, endY = it.top)
            }
        }
    }
}

fun DrawScope.drawDot(
    borderColor: Color,
    fillColor: Color,
    width: Dp = lineWidth,
    textStyle: TextStyle,
    dotPosition: DotPosition
): DotOffset {
    // Vertical span the dot is centred in: line height plus any baseline shift multiplier for Top,
    // the whole canvas height for Center.
    val outerD = when (dotPosition) {
        DotPosition.Top -> textStyle.lineHeight.toPx() + (textStyle.baselineShift?.multiplier ?: 0f)
        DotPosition.Center -> size.height
    }
    val borderThickness = width.toPx()
    // Diameter follows font size minus three border widths: at density and font scale 1, fontSize
    // 16sp and a 2dp border give (16 - 6) * 1 = 10px, under the cap.
    val desiredOuterD = (textStyle.fontSize.toPx() - (3 * borderThickness)) * fontScale
    val outerDotDiameter = if (desiredOuterD <= dotSizeLimit.toPx()) {
        desiredOuterD
    } else {
        dotSizeLimit.toPx()
    }

    // With lineHeight 24sp and that 10px dot, centerY = (24 + 10) / 2 + 2 = 19, so the offsets
    // returned are top 9 and bottom 19.
    val centerY = ((outerD + outerDotDiameter) / 2) + borderThickness
    // Fill shape
    drawCircle(
        color = fillColor,
        radius = (outerDotDiameter - borderThickness) / 2,
        center = Offset(x = size.width / 2, y = (outerD / 2) + borderThickness)
    )
    // Border shape
    drawCircle(
        color = borderColor,
        radius = outerDotDiameter / 2,
        center = Offset(x = size.width / 2, y = (outerD / 2) + borderThickness),
        style = Stroke(width = borderThickness)
    )
    return DotOffset(top = centerY - outerDotDiameter, bottom = centerY)
}

/**
 * Defaults span the full height at the horizontal centre, so callers set only one end.
 */
fun DrawScope.drawRouteLine(
    color: Color,
    startY: Float = 0f,
    endY: Float = size.height,
    x: Float = size.width / 2,
    width: Dp = lineWidth
) {
    drawLine(
        color = color,
        start = Offset(x = x, y = startY),
        end = Offset(x = x, y = endY),
        strokeWidth = width.toPx()
    )
}
