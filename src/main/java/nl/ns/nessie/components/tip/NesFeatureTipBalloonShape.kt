/*
 * Builds a feature-tip balloon outline from a rounded rectangle and a small arrow with a rounded
 * tip. createOutline shrinks the rectangle by the arrow height on the arrow's side. It then draws
 * the arrow in its own local coordinates, pointing outward, and moves it horizontally and then
 * vertically into that strip. A union joins both paths into one generic outline.
 */
package nl.ns.nessie.components.tip

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape defined by a corner radius, a tip rounding radius in pixels and the arrow's side and
 * alignment.
 */
internal class NesFeatureTipBalloonShape(
    private val cornerRadius: Dp,
    // Used as is, without density conversion
    private val arrowRadius: Float,
    private val arrowPosition: NesFeatureTipArrowPosition,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline =
        with(density) {
            // Whatever side the arrow is on, arrowHeight is how far it sticks out from the
            // rectangle and arrowWidth is the length of its base.
            val arrowHeight = NesFeatureTipDefaults.arrowHeight.toPx()
            val arrowWidth = NesFeatureTipDefaults.arrowWidth.toPx()
            val arrowOffset = NesFeatureTipDefaults.arrowOffset.toPx()
            val cornerRadiusPx = cornerRadius.toPx()

            // Only the side that carries the arrow is inset, by the arrow height, leaving a strip
            // for the arrow. The other three sides stay at the shape's edge.
            val paddingTop =
                when (arrowPosition) {
                    NesFeatureTipArrowPosition.TopLeft,
                    NesFeatureTipArrowPosition.TopCenter,
                    NesFeatureTipArrowPosition.TopRight,
                    -> arrowHeight

                    else -> 0f
                }

            val paddingBottom =
                when (arrowPosition) {
                    NesFeatureTipArrowPosition.BottomLeft,
                    NesFeatureTipArrowPosition.BottomCenter,
                    NesFeatureTipArrowPosition.BottomRight,
                    -> arrowHeight

                    else -> 0f
                }

            val paddingStart =
                when (arrowPosition) {
                    NesFeatureTipArrowPosition.Left -> arrowHeight
                    else -> 0f
                }

            val paddingEnd =
                when (arrowPosition) {
                    NesFeatureTipArrowPosition.Right -> arrowHeight
                    else -> 0f
                }
            // Each arrow is a triangle with its tip cut by arrowRadius. The straight sides stop
            // arrowRadius short of the tip, and a quadratic curve joins them, using the sharp tip
            // as its control point. For Top, the base lies at y = arrowHeight and the tip points
            // up to y = 0. Left mirrors this on the x axis.
            val arrow =
                Path().apply {
                    when (arrowPosition) {
                        NesFeatureTipArrowPosition.TopLeft,
                        NesFeatureTipArrowPosition.TopCenter,
                        NesFeatureTipArrowPosition.TopRight,
                        -> {
                            moveTo(0f, arrowHeight)
                            lineTo(arrowWidth, arrowHeight)
                            lineTo(arrowWidth / 2 + arrowRadius, arrowRadius)
                            quadraticBezierTo(
                                arrowWidth / 2,
                                0f,
                                arrowWidth / 2 - arrowRadius,
                                arrowRadius,
                            )
                        }

                        NesFeatureTipArrowPosition.Left -> {
                            moveTo(arrowHeight, 0f)
                            lineTo(arrowHeight, arrowWidth)
                            lineTo(
                                arrowRadius,
                                arrowWidth / 2 + arrowRadius,
                            )
                            quadraticBezierTo(
                                0f,
                                arrowWidth / 2,
                                arrowRadius,
                                arrowWidth / 2 - arrowRadius,
                            )
                        }

                        NesFeatureTipArrowPosition.Right -> {
                            // With no moveTo the path starts at the origin, so the base runs down
                            // x = 0 and the tip points right to x = arrowHeight.
                            lineTo(0f, arrowWidth)
                            lineTo(
                                arrowHeight - arrowRadius,
                                arrowWidth / 2 + arrowRadius,
                            )
                            quadraticBezierTo(
                                arrowHeight,
                                arrowWidth / 2,
                                arrowHeight - arrowRadius,
                                arrowWidth / 2 - arrowRadius,
                            )
                        }

                        NesFeatureTipArrowPosition.BottomLeft,
                        NesFeatureTipArrowPosition.BottomCenter,
                        NesFeatureTipArrowPosition.BottomRight,
                        -> {
                            // This also starts at the origin: the base lies along y = 0 and the
                            // tip points down to y = arrowHeight.
                            lineTo(arrowWidth, 0f)
                            lineTo(
                                arrowWidth / 2 + arrowRadius,
                                arrowHeight - arrowRadius,
                            )
                            quadraticBezierTo(
                                arrowWidth / 2,
                                arrowHeight,
                                arrowWidth / 2 - arrowRadius,
                                arrowHeight - arrowRadius,
                            )
                        }
                    }
                    // close draws the second slanted side, from the end of the curve back to the
                    // start of the base.
                    close()
                }

            // Rectangle inset by the paddings; its bounds are used below to place the arrow.
            val roundRect =
                Path().apply {
                    addRoundRect(
                        roundRect =
                            RoundRect(
                                left = paddingStart,
                                top = paddingTop,
                                right = size.width - paddingEnd,
                                bottom = size.height - paddingBottom,
                                cornerRadius = CornerRadius(cornerRadiusPx),
                            ),
                    )
                }

            // Horizontal placement, for example with a 200 x 100 px shape, arrowWidth 16,
            // arrowOffset 12 and corner radius 8. TopLeft moves the arrow to x = 20. TopRight
            // moves it to 200 - 12 - 8 - 16 = 164, so it ends 20 px from the right edge. TopCenter
            // moves it to (200 - 16) / 2 = 92.
            arrow.translate(
                offset =
                    when (arrowPosition) {
                        NesFeatureTipArrowPosition.TopLeft,
                        NesFeatureTipArrowPosition.BottomLeft,
                        -> Offset(cornerRadiusPx + arrowOffset, 0f)

                        // The Left arrow needs no shift, because it is already drawn inside the
                        // strip left by paddingStart.
                        NesFeatureTipArrowPosition.Left -> Offset(0f, 0f)
                        NesFeatureTipArrowPosition.TopRight,
                        NesFeatureTipArrowPosition.BottomRight,
                        ->
                            Offset(
                                roundRect.getBounds().width -
                                    arrowOffset -
                                    cornerRadiusPx -
                                    arrow.getBounds().width,
                                0f,
                            )

                        NesFeatureTipArrowPosition.TopCenter,
                        NesFeatureTipArrowPosition.BottomCenter,
                        ->
                            Offset(
                                (roundRect.getBounds().width - arrow.getBounds().width) / 2,
                                0f,
                            )

                        // For Right the rectangle starts at x = 0, so its width equals its right
                        // edge, and the arrow base lands on that edge.
                        NesFeatureTipArrowPosition.Right -> Offset(roundRect.getBounds().width, 0f)
                    },
            )

            // Vertical placement; the horizontal move does not change the arrow's height. Top
            // arrows already fill the top strip. Bottom arrows move to the rectangle's bottom
            // edge. Side arrows are centred, for example (100 - 16) / 2 = 42 for a 100 px tall
            // shape.
            arrow.translate(
                offset =
                    when (arrowPosition) {
                        NesFeatureTipArrowPosition.TopLeft,
                        NesFeatureTipArrowPosition.TopCenter,
                        NesFeatureTipArrowPosition.TopRight,
                        -> Offset(0f, 0f)

                        NesFeatureTipArrowPosition.Left,
                        NesFeatureTipArrowPosition.Right,
                        -> Offset(0f, (roundRect.getBounds().height - arrow.getBounds().height) / 2)

                        NesFeatureTipArrowPosition.BottomLeft,
                        NesFeatureTipArrowPosition.BottomCenter,
                        NesFeatureTipArrowPosition.BottomRight,
                        -> Offset(0f, roundRect.getBounds().height)
                    },
            )

            // Union merges the arrow and the rectangle it touches into a single outline with no
            // seam between them.
            val combinedPath = Path.combine(PathOperation.Union, arrow, roundRect)

            Outline.Generic(path = combinedPath)
        }
}
