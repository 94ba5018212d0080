/*
 * Draws a stop marker's background on the canvas: a filled content rectangle, a triangular arrow
 * on one of its edges and a ringed circle beyond the arrow, all placed by the TrainStopDirection.
 * The entry function converts the dp constants to pixels once, then gives the same sizes to
 * createRectanglePoints, getArrowOffset and drawArrow, so each helper works with the same band of
 * arrow, spacing and circle. The rectangle fills the canvas except for that band, the arrow starts
 * on the rectangle's edge, and the circle's outer ring touches the canvas edge on the far side of
 * the band.
 */
package nl.ns.feature.train.details.views.map.stops

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import nl.ns.nessie.fundamentals.NesColor

/**
 * Draws in the order ring, arrow, content rectangle; the rectangle goes last, so where the arrow's
 * base meets the rectangle's edge the content color is on top.
 */
fun DrawScope.drawTrainStopBackground(
    arrowColor: Color,
    contentBackgroundColor: Color,
    trainStopDirection: TrainStopDirection,
) {
    // Horizontal directions swap the long and short sides of the arrow
    val (arrowHeightPx, arrowWidthPx) = when (trainStopDirection) {
        TrainStopDirection.TOP_LEFT,
        TrainStopDirection.BOTTOM_RIGHT,
        TrainStopDirection.BOTTOM_LEFT,
        TrainStopDirection.TOP_RIGHT,
        -> {
            TrainStopBackgroundConstants.ARROW_LONG_SIDE_DP.toPx() to
                TrainStopBackgroundConstants.ARROW_SHORT_SIDE_DP.toPx()
        }
        TrainStopDirection.RIGHT,
        TrainStopDirection.LEFT,
        -> {
            TrainStopBackgroundConstants.ARROW_SHORT_SIDE_DP.toPx() to
                TrainStopBackgroundConstants.ARROW_LONG_SIDE_DP.toPx()
        }
    }
    val circleRadius = TrainStopBackgroundConstants.CIRCLE_RADIUS_DP.toPx()
    val spacingBetweenCircleAndArrow = TrainStopBackgroundConstants.SPACING_BETWEEN_CIRCLE_AND_ARROW_DP.toPx()

    val circleSizePx = 2 * circleRadius
    val rectanglePoints = createRectanglePoints(
        trainStopDirection = trainStopDirection,
        arrowHeight = arrowHeightPx,
        circleSize = circleSizePx,
        spacingBetweenCircleAndArrow = spacingBetweenCircleAndArrow,
        arrowWidth = arrowWidthPx,
    )
    // Ring width in raw pixels, not one of the dp constants; getArrowOffset adds it to the radius
    // so the outer edge of the ring lands exactly on the canvas edge.
    val circleBorderSize = 4f
    // getArrowOffset returns the circle's center, which lines up with the arrow's straight
    // vertical side for diagonal directions and with its flat lower edge for LEFT and RIGHT.
    val circleCenter = getArrowOffset(
        trainStopDirection = trainStopDirection,
        arrowWidth = arrowWidthPx,
        circleRadius = circleRadius,
        circleBorderSize = circleBorderSize,
        arrowHeight = arrowHeightPx,
    )
    // Only the rectangle goes into this path; drawArrow builds its own path so the arrow can be
    // filled in arrowColor.
    val trainStopBackground = Path()
    drawCircle(arrowColor, circleRadius, circleBorderSize, circleCenter)
    trainStopBackground.addRectPath(rectanglePoints)
    drawArrow(
        trainStopDirection,
        rectanglePoints,
        arrowWidthPx,
        circleHeight = circleSizePx,
        spacingBetweenCircleAndArrow,
        arrowHeightPx,
        arrowColor,
    )
    drawPath(trainStopBackground, contentBackgroundColor)
}

/**
 * Builds a right triangle whose base lies on the rectangle's edge and whose tip points toward the
 * circle. For example, TOP_LEFT with a 100px wide canvas, arrowWidth 8, arrowHeight 12 and
 * rectangle bottom 65 gives the points (100,65), (92,77) and (92,65). The triangle hangs below the
 * rectangle's right end, and its side at x = 92 matches the circle center's x.
 */
private fun DrawScope.drawArrow(
    trainStopDirection: TrainStopDirection,
    rectanglePoints: RectanglePoints,
    arrowWidth: Float,
    circleHeight: Float,
    spacingBetweenCircleAndArrow: Float,
    arrowHeight: Float,
    arrowColor: Color,
) {
    val path = Path()
    when (trainStopDirection) {
        TrainStopDirection.TOP_LEFT -> {
            with(path) {
                moveTo(size.width, rectanglePoints.bottom)
                lineTo(
                    size.width - arrowWidth,
                    rectanglePoints.bottom + arrowHeight,
                )
                lineTo(size.width - arrowWidth, rectanglePoints.bottom)
            }
        }

        // circleHeight + spacing equals rectanglePoints.top - arrowHeight, because
        // createRectanglePoints put top at arrowHeight + circleSize + spacing; the tip therefore
        // sits arrowHeight above the rectangle.
        TrainStopDirection.BOTTOM_RIGHT -> {
            with(path) {
                moveTo(0f, rectanglePoints.top)
                lineTo(
                    arrowWidth,
                    circleHeight + spacingBetweenCircleAndArrow,
                )
                lineTo(arrowWidth, rectanglePoints.top)
            }
        }

        TrainStopDirection.BOTTOM_LEFT -> {
            with(path) {
                moveTo(size.width, rectanglePoints.top)
                lineTo(
                    size.width - arrowWidth,
                    rectanglePoints.top - arrowHeight,
                )
                lineTo(size.width - arrowWidth, rectanglePoints.top)
            }
        }

        TrainStopDirection.TOP_RIGHT -> {
            with(path) {
                moveTo(0f, rectanglePoints.bottom)
                lineTo(
                    arrowWidth,
                    rectanglePoints.bottom + arrowHeight,
                )
                lineTo(arrowWidth, rectanglePoints.bottom)
            }
        }

        // The tip's x, circleHeight + spacing, equals rectanglePoints.left minus arrowWidth, so
        // the triangle spans the long side leftwards along the top of the canvas, with its flat
        // edge on y = arrowHeight.
        TrainStopDirection.RIGHT -> {
            with(path) {
                moveTo(rectanglePoints.left, 0f)
                lineTo(
                    circleHeight + spacingBetweenCircleAndArrow,
                    arrowHeight,
                )
                lineTo(rectanglePoints.left, arrowHeight)
            }
        }

        // Mirror of RIGHT: size.width - circleHeight - spacing equals rectanglePoints.right plus
        // arrowWidth, so the tip points right toward the circle.
        TrainStopDirection.LEFT -> {
            with(path) {
                moveTo(rectanglePoints.right, 0f)
                lineTo(
                    size.width - circleHeight - spacingBetweenCircleAndArrow,
                    arrowHeight,
                )
                lineTo(rectanglePoints.right, arrowHeight)
            }
        }
    }

    // Each case adds three points without close(); drawPath's default fill style closes the
    // contour, so it is drawn as a solid triangle.
    drawPath(path, arrowColor)
}

/**
 * The four-argument call in drawTrainStopBackground resolves here, while the three-argument calls
 * below use Compose's drawCircle. A larger arrowColor disk is drawn first and a white disk of
 * circleRadius is drawn on top at the same center, leaving a ring; swapping the calls would hide
 * the white disk. Radius 8 gives a 12px colored disk with a 4px ring around the white one.
 */
private fun DrawScope.drawCircle(
    arrowColor: Color,
    circleRadius: Float,
    circleBorderSize: Float,
    circleCenter: Offset,
) {
    drawCircle(arrowColor, circleRadius + circleBorderSize, circleCenter)
    drawCircle(NesColor.white, circleRadius, circleCenter)
}

private fun Path.addRectPath(points: RectanglePoints) {
    addRect(
        Rect(
            points.left,
            points.top,
            points.right,
            points.bottom,
        ),
    )
}

/**
 * Centers are inset by radius plus border from the canvas edge on the band's side, so the outer
 * ring touches that edge. For TOP_LEFT with a 100px tall canvas and radius 8, y = 100 - 8 - 4 =
 * 88, and the ring spans 76 to 100.
 */
private fun DrawScope.getArrowOffset(
    trainStopDirection: TrainStopDirection,
    arrowWidth: Float,
    circleRadius: Float,
    circleBorderSize: Float,
    arrowHeight: Float,
): Offset {
    return when (trainStopDirection) {
        TrainStopDirection.TOP_LEFT -> {
            Offset(
                x = size.width - arrowWidth,
                y = size.height - circleRadius - circleBorderSize,
            )
        }

        TrainStopDirection.BOTTOM_RIGHT -> {
            Offset(
                x = arrowWidth,
                y = circleRadius + circleBorderSize,
            )
        }

        TrainStopDirection.BOTTOM_LEFT -> {
            Offset(
                x = size.width - arrowWidth,
                y = circleRadius + circleBorderSize,
            )
        }

        TrainStopDirection.TOP_RIGHT -> {
            Offset(
                x = arrowWidth,
                y = size.height - circleRadius - circleBorderSize,
            )
        }

        // For RIGHT and LEFT, y is arrowHeight, the arrow's flat lower edge, not the middle of the
        // canvas.
        TrainStopDirection.RIGHT -> Offset(
            x = circleRadius + circleBorderSize,
            y = arrowHeight,
        )

        TrainStopDirection.LEFT -> Offset(
            x = size.width - circleRadius - circleBorderSize,
            y = arrowHeight,
        )
    }
}

/**
 * Returns the full canvas minus a band of arrow length, circle diameter and spacing on the side
 * facing the circle. For example, TOP_LEFT on a 100px tall canvas with arrowHeight 12, circle 16
 * and spacing 7 ends the rectangle at y = 65.
 */
private fun DrawScope.createRectanglePoints(
    trainStopDirection: TrainStopDirection,
    arrowHeight: Float,
    circleSize: Float,
    spacingBetweenCircleAndArrow: Float,
    arrowWidth: Float,
): RectanglePoints {
    return when (trainStopDirection) {
        TrainStopDirection.TOP_LEFT,
        TrainStopDirection.TOP_RIGHT,
        -> RectanglePoints(
            0f,
            0f,
            size.height - arrowHeight - circleSize - spacingBetweenCircleAndArrow,
            size.width,
        )

        TrainStopDirection.BOTTOM_RIGHT,
        TrainStopDirection.BOTTOM_LEFT,
        -> RectanglePoints(
            0f,
            arrowHeight + circleSize + spacingBetweenCircleAndArrow,
            size.height,
            size.width,
        )

        // The left edge is pushed right by the reserved band, and the rectangle ends at the canvas
        // edge.
        TrainStopDirection.RIGHT -> RectanglePoints(
            arrowWidth + circleSize + spacingBetweenCircleAndArrow,
            0f,
            size.height,
            size.width,
        )

        // LEFT mirrors RIGHT: the band sits at the right edge, so only the right bound moves
        // inward.
        TrainStopDirection.LEFT -> RectanglePoints(
            0f,
            0f,
            size.height,
            size.width - arrowWidth - circleSize - spacingBetweenCircleAndArrow,
        )
    }
}
