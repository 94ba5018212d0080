/*
 * Computes the popup's top-left pixel offset from the target's own layout coordinates, ignoring
 * the anchorBounds Compose passes in. Dp constants become pixels through the system display
 * density. One branch per NesFeatureTipPosition then places the balloon above, below or beside the
 * element, with target.offset as the gap. Window size and layout direction are not read, and the
 * result is not clamped to the window, so it is identical for right-to-left layouts.
 */
package nl.ns.nessie.components.tip

import android.content.res.Resources
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

public class NesFeatureTipPositionProvider(
    private val target: NesFeatureTipTarget,
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // The position is in root coordinates and the size is in whole pixels, so they combine
        // directly with popupContentSize.
        val anchorPositionInRoot = target.coordinates.positionInRoot()
        val anchorSize = target.coordinates.size
        // Dp values are converted to pixels so they can be combined with pixel coordinates.
        val density = Resources.getSystem().displayMetrics.density
        val arrowWidth = NesFeatureTipDefaults.arrowWidth.value * density
        val arrowOffset = NesFeatureTipDefaults.arrowOffset.value * density
        // The gap between the anchor's edge and the balloon's facing edge, now in pixels.
        val safeDistance = target.offset.value * density

        val x: Float
        val y: Float
        when (target.position) {
            NesFeatureTipPosition.BottomLeft, NesFeatureTipPosition.TopLeft -> {
                // balloon's end aligned with the anchor's end
                x = anchorPositionInRoot.x + anchorSize.width - popupContentSize.width + arrowWidth / 2 + arrowOffset
                y = if (target.position == NesFeatureTipPosition.BottomLeft) {
                    anchorPositionInRoot.y + anchorSize.height + safeDistance
                } else {
                    // Above the anchor: the balloon's full height plus the gap is subtracted, so
                    // its bottom edge stops safeDistance short of the anchor's top.
                    anchorPositionInRoot.y - popupContentSize.height - safeDistance
                }
            }

            NesFeatureTipPosition.BottomCenter, NesFeatureTipPosition.TopCenter -> {
                // Both halves use Int division, so odd widths drop half a pixel; an anchor width
                // of 81 contributes 40.
                x = anchorPositionInRoot.x + anchorSize.width / 2 - popupContentSize.width / 2

                y = if (target.position == NesFeatureTipPosition.BottomCenter) {
                    anchorPositionInRoot.y + anchorSize.height + safeDistance
                } else {
                    anchorPositionInRoot.y - popupContentSize.height - safeDistance
                }
            }

            NesFeatureTipPosition.BottomRight, NesFeatureTipPosition.TopRight -> {
                // balloon's start aligned with the anchor's start
                x = anchorPositionInRoot.x - arrowWidth / 2 - arrowOffset

                y = if (target.position == NesFeatureTipPosition.BottomRight) {
                    anchorPositionInRoot.y + anchorSize.height + safeDistance
                } else {
                    anchorPositionInRoot.y - popupContentSize.height - safeDistance
                }
            }

            NesFeatureTipPosition.Left -> {
                // Placed entirely left of the anchor and centered on its vertical midpoint.
                x = anchorPositionInRoot.x - popupContentSize.width - safeDistance
                y = anchorPositionInRoot.y + anchorSize.height / 2 - popupContentSize.height / 2
            }

            NesFeatureTipPosition.Right -> {
                x = anchorPositionInRoot.x + anchorSize.width + safeDistance
                y = anchorPositionInRoot.y + anchorSize.height / 2 - popupContentSize.height / 2
            }
        }

        // Rounded to the nearest pixel because popups are positioned in whole pixels.
        return IntOffset(x.roundToInt(), y.roundToInt())
    }
}
