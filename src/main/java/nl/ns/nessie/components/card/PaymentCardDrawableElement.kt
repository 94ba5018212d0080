/*
 * Describes a modifier that draws a bitmap at a fixed height with a tint and alpha, backed by an
 * `ImageHeightNode`. Compose calls `create` once to make the node. When a new element compares
 * unequal to the previous one, Compose calls `update` on the existing node instead of recreating
 * it. `equals` and `hashCode` both cover all four fields, so a change to any of them counts as a
 * change.
 */
package nl.ns.nessie.components.card

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp

/**
 * Create an [Element] which drawing a given [ImageBitmap] as
 * drawable part of a payment card.
 */
internal class PaymentCardDrawableElement(
    private val bitmap: ImageBitmap,
    private val height: Dp,
    private val tint: Color,
    private val alpha: Float,
) : ModifierNodeElement<ImageHeightNode>() {
    override fun create() = ImageHeightNode(bitmap, height, tint, alpha)
    /**
     * Reassigns height, tint and alpha on the reused node; the bitmap is passed to the node only
     * in `create`.
     */
    override fun update(node: ImageHeightNode) {
        node.height = height
        node.tint = tint
        node.alpha = alpha
    }

    /**
     * Reports height, tint and alpha to the layout inspector under the name "PaymentCardDrawable";
     * the bitmap is not listed.
     */
    override fun InspectorInfo.inspectableProperties() {
        name = "PaymentCardDrawable"
        properties["height"] = height
        properties["tint"] = tint
        properties["alpha"] = alpha
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentCardDrawableElement) return false

        if (bitmap != other.bitmap) return false
        if (height != other.height) return false
        if (tint != other.tint) return false
        if (alpha != other.alpha) return false

        return true
    }

    /**
     * Combines the same four fields that `equals` compares, using a multiplier of 31, so equal
     * elements produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + tint.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentCardDrawableElement(" +
            "bitmap=$bitmap, " +
            "height=$height, " +
            "tint=$tint, " +
            "alpha=$alpha" +
            ")"
    }
}
