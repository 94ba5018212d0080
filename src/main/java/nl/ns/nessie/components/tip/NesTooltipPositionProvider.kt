/*
 * Places a tooltip popup at its anchor's bottom edge, aligned horizontally by the chosen position;
 * window size and layout direction are not used.
 */
package nl.ns.nessie.components.tip

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.center
import androidx.compose.ui.window.PopupPositionProvider

internal class NesTooltipPositionProvider(
    val position: NesTooltipPosition,
    val offset: IntOffset
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val x = when (position) {
            // Aligns the popup's right edge with the anchor's right edge, then shifts left by
            // offset.x: right 200, width 80, offset 10 gives 110.
            NesTooltipPosition.Left -> (anchorBounds.right - popupContentSize.width) - offset.x
            NesTooltipPosition.Right -> anchorBounds.left + offset.x
            // Lines up the popup's horizontal centre with the anchor's.
            NesTooltipPosition.Center -> anchorBounds.center.x - popupContentSize.center.x
        }
        // A positive offset.y moves the popup up from the anchor's bottom.
        val y = anchorBounds.bottom - offset.y
        return IntOffset(x, y)
    }
}
