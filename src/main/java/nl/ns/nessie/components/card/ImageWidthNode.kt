package nl.ns.nessie.components.card

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * A [Modifier.Node] that draws an [ImageBitmap] scaled to the height of the drawing area, keeping its
 * aspect ratio, and centred in the drawing area.
 *
 * @param bitmap The [ImageBitmap] that should be drawn.
 * @param tint The [Color] used to tint the image.
 * @param alpha The alpha (opacity) to apply when drawing the image.
 */
internal class ImageWidthNode(
    private val bitmap: ImageBitmap,
    var tint: Color,
    var alpha: Float,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Draws the image at the full height of the draw area, then the node's content on top.
     */
    override fun ContentDrawScope.draw() {
        // Width over height, so a 300x100 bitmap gives 3.0; a bitmap with zero height divides by
        // zero.
        val imageRatio = bitmap.width.toFloat() / bitmap.height

        // In a 40px high area a 3.0 ratio gives 120x40; the height is truncated by toInt while the
        // width is rounded.
        val imageSize = IntSize(
            width = Math.round(size.height * imageRatio),
            height = size.height.toInt(),
        )

        val resolvedFilter = ColorFilter.tint(color = tint)

        // When the image is wider than the area, the x offset goes negative and both sides are
        // clipped alike.
        drawImage(
            image = bitmap,
            dstOffset = IntOffset(
                x = Math.round((size.width - imageSize.width) / 2f),
                y = Math.round((size.height - imageSize.height) / 2f),
            ),
            dstSize = imageSize,
            colorFilter = resolvedFilter,
            alpha = alpha,
        )
        drawContent()
    }
}
