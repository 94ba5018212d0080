package nl.ns.nessie.components.message

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.DrawCacheModifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Adds an indicator with [shape] and [width] to a message.
 * A border can be added by settings [border] to true, using [borderColor] and [borderWidth].
 *
 * @param shape The shape of the indicator.
 * @param width The width of the shape.
 * @param color The color of the shape.
 * @param border Specifying if a border should be included.
 * @param borderColor The color of the border.
 * @param borderWidth The stroke width of the border.
 * @param inspectorInfo The meta-data used by debugging tools.
 */
internal class ShapeIndicatorModifier(
    private val shape: Shape,
    private val width: Dp,
    private val color: Color,
    private val border: Boolean,
    private val borderColor: Color,
    private val borderWidth: Dp,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), DrawCacheModifier {
    /**
     * Path for filling the indicator provided by [shape].
     */
    private val fillPath = Path()

    /**
     * Path for the border of the indicator provided by [shape].
     */
    private val borderPath = Path()

    /**
     * Draw the content and subsequently a clipped indicator provided by [shape].
     */
    override fun ContentDrawScope.draw() {
        // Content is drawn first so the indicator paints on top of it rather than being covered.
        drawContent()
        // The fill outline spans the whole layout size, so clipping to the first width pixels
        // leaves only a strip along the left edge.
        clipRect(right = width.toPx(), bottom = size.height) {
            drawPath(fillPath, color)
        }

        if (border) {
            // The border is clipped to the area right of the indicator strip, so it never overlaps
            // the filled part.
            clipRect(left = width.toPx(), right = size.width, bottom = size.height) {
                // Centers the border outline vertically: the translation is half the difference
                // between the layout height and the path height.
                val dy = (size.height / 2) - (borderPath.getBounds().run { bottom - top } / 2)

                // Without this shift the smaller border outline would hug the top edge.
                translate(top = dy) {
                    drawPath(
                        path = borderPath,
                        color = borderColor,
                        style = Stroke(width = borderWidth.toPx())
                    )
                }
            }
        }
    }

    /**
     * When the cache has been cleared, recreate the paths.
     */
    override fun onBuildCache(params: BuildDrawCacheParams) {
        // Paths are reused between cache builds, so they are reset before adding the new outline
        // to avoid stacking old outlines.
        fillPath.reset()
        fillPath.addOutline(shape.createOutline(params.size, params.layoutDirection, params.density))

        if (border) {
            // Start corners are squared so the border meets the indicator strip flush; shapes that
            // are not corner based are used unchanged.
            val borderShape = (shape as? CornerBasedShape)
                ?.copy(
                    topStart = CornerSize(0.dp),
                    bottomStart = CornerSize(0.dp)
                ) ?: shape

            // Only rebuilt when a border is drawn, so the border path stays empty otherwise.
            borderPath.reset()
            borderPath.addOutline(
                borderShape.createOutline(
                    Size(
                        params.size.width - borderWidth.value,
                        params.size.height - borderWidth.value
                    ),
                    params.layoutDirection,
                    params.density
                )
            )
        }
    }
}
