package nl.ns.nessie.components.card

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * A [Modifier.Node] that draws an [ImageBitmap] at the provided [height], centred in the drawing area.
 *
 * @param bitmap The [ImageBitmap] that should be drawn.
 * @param height The height of the image, adjusting the width so that the aspect ratio is kept intact.
 * @param tint The [Color] used to tint the image.
 * @param alpha The alpha (opacity) to apply when drawing the image.
 */
internal class ImageHeightNode(
    private val bitmap: ImageBitmap,
    var height: Dp,
    var tint: Color,
    var alpha: Float,
) : Modifier.Node(), DrawModifierNode {
    /**
     * Draws the image, then the node's own content on top; size the image from the given height
     * and centre it in the draw area.
     */
    override fun ContentDrawScope.draw() {
        // Width over height, so a 200x100 bitmap gives 2.0; a bitmap with zero height divides by
        // zero.
        val imageRatio = bitmap.width.toFloat() / bitmap.height
        val heightPx = height.roundToPx()

        // At a height of 24px and a ratio of 2.0 this is 48x24 px; width is rounded to whole
        // pixels.
        val imageSize = IntSize(
            width = Math.round(heightPx * imageRatio),
            height = heightPx,
        )

        val resolvedFilter = ColorFilter.tint(color = tint)

        // The offset halves the free space: in a 100x40 area a 48x24 image starts at (26, 8), and
        // a negative offset lets a larger image overflow evenly on both sides.
        drawImage(
            image = bitmap,
            dstOffset = IntOffset(
                x = Math.round((size.width - imageSize.width) / 2f),
                y = Math.round((size.height - imageSize.height) / 2f),
            ),
            dstSize = imageSize,
            alpha = alpha,
            colorFilter = resolvedFilter,
        )
        // Called after drawImage, so any content of the node is painted over the image.
        drawContent()
    }
}
