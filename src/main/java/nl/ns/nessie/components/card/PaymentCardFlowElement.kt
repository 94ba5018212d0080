/*
 * Describes a modifier that draws a bitmap with a tint and alpha, backed by an `ImageWidthNode`;
 * unlike the drawable element it takes no height. Because the class is private, only code in this
 * file can use it. Compose creates the node once and then updates it when a new element compares
 * unequal.
 */
package nl.ns.nessie.components.card

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * Create an [Element] which drawing a given [ImageBitmap] as
 * flow part of a payment card.
 */
private class PaymentCardFlowElement(
    private val bitmap: ImageBitmap,
    private val tint: Color,
    private val alpha: Float,
) : ModifierNodeElement<ImageWidthNode>() {
    override fun create() = ImageWidthNode(bitmap, tint, alpha)
    /**
     * Reassigns tint and alpha on the reused node; the bitmap is given to the node only in
     * `create`.
     */
    override fun update(node: ImageWidthNode) {
        node.tint = tint
        node.alpha = alpha
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "PaymentCardFlow"
        properties["tint"] = tint
        properties["alpha"] = alpha
    }

    /**
     * Compares the bitmap, tint and alpha, so a change to any one of them makes Compose update the
     * node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentCardFlowElement) return false

        if (bitmap != other.bitmap) return false
        if (tint != other.tint) return false
        if (alpha != other.alpha) return false

        return true
    }

    /**
     * Hashes the same three fields that `equals` compares, keeping equal elements' hashes equal.
     */
    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + tint.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentCardFlowElement(" +
            "bitmap=$bitmap, " +
            "tint=$tint, " +
            "alpha=$alpha" +
            ")"
    }
}
