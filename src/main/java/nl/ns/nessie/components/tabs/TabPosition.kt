/*
 * Describes a tab's left edge and width in Dp, derives its right edge, and compares positions by
 * value.
 */
package nl.ns.nessie.components.tabs

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Where a tab sits in its row: its [left] edge and [width], so its [right] edge is their sum.
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    /**
     * For example, left 16.dp and width 80.dp give 96.dp.
     */
    val right: Dp get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false
        return left == other.left && width == other.width
    }

    override fun hashCode(): Int = 31 * left.hashCode() + width.hashCode()

    override fun toString(): String = "TabPosition(left=$left, right=$right, width=$width)"
}
