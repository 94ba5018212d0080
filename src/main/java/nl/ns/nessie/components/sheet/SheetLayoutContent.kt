/*
 * Builds the bottom sheet of a scaffold layout. Invoked with the layout height, it adds nested
 * scrolling only when gestures are enabled and keeps the sheet height between the minimum and the
 * space below the top anchor inset. It hands BottomSheet a remembered function that turns the
 * measured sheet size into snap anchors. The anchors are offsets from the layout top, so a smaller
 * value places the sheet higher, and a custom anchors function can add entries or replace the
 * default Collapsed and Expanded ones.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

internal class SheetLayoutContent(
    private val gesturesEnabled: Boolean,
    private val scaffoldState: NesBottomSheetScaffoldState,
    private val minHeight: Dp,
    private val anchorInsets: WindowInsets,
    private val density: Density,
    private val peekHeightPx: Float,
    private val anchorsFn: ((IntSize, Float, Float, WindowInsets) -> Map<NesSnapPosition, Float>)?,
    private val sheetShape: Shape,
    private val sheetElevation: Dp,
    private val containerColor: Color,
    private val contentColor: Color,
    private val sheetInsets: WindowInsets,
    private val sheetContent: @Composable ColumnScope.() -> Unit
) {
    @Composable
    operator fun invoke(layoutHeight: Int) {
        val sheetNestedScrollModifier = if (gesturesEnabled) {
            val anchoredDraggableState = scaffoldState.bottomSheetState.anchoredDraggableState
            // Keyed on the draggable state, so the nested scroll connection is rebuilt only when
            // that state instance changes.
            val nestedScroll = remember(anchoredDraggableState) {
                scaffoldState.bottomSheetState.anchoredDraggableState.sheetNestedScrollConnection(Orientation.Vertical)
            }
            Modifier.nestedScroll(nestedScroll)
        } else {
            Modifier
        }

        val sheetState = scaffoldState.bottomSheetState

        // The minimum is required even if parent constraints are smaller; the maximum is the
        // layout height less the top inset, for example 2000 px minus 100 px allows at most 1900
        // px.
        val bottomSheetModifier = sheetNestedScrollModifier
            .fillMaxWidth()
            .requiredHeightIn(min = minHeight)
            .heightIn(max = with(density) { (layoutHeight - anchorInsets.getTop(this)).toDp() })

        // The lambda is recreated only when one of its inputs changes; BottomSheet calls it with
        // each measured sheet size.
        val anchorsValues = remember(layoutHeight, peekHeightPx, anchorsFn, anchorInsets, density) {
            { sheetSize: IntSize ->
                computeAnchors(layoutHeight, peekHeightPx, anchorsFn, anchorInsets, density, sheetSize = sheetSize)
            }
        }

        BottomSheet(
            state = sheetState,
            gesturesEnabled = gesturesEnabled,
            anchorValues = anchorsValues,
            shape = sheetShape,
            elevation = sheetElevation,
            containerColor = containerColor,
            contentColor = contentColor,
            modifier = bottomSheetModifier,
            sheetInsets = sheetInsets,
            content = sheetContent
        )
    }

    companion object {
        private fun computeAnchors(
            layoutHeight: Int,
            peekHeight: Float,
            anchorsFn: ((IntSize, Float, Float, WindowInsets) -> Map<NesSnapPosition, Float>)?,
            anchorInsets: WindowInsets,
            density: Density,
            sheetSize: IntSize
        ): Map<NesSnapPosition, Float> {
            val sheetHeight = sheetSize.height.toFloat()
            val layoutHeightF = layoutHeight.toFloat()
            // The collapsed offset leaves only the peek height visible: a 2000 px layout with a
            // 200 px peek gives 1800.
            val collapsed = layoutHeightF - peekHeight
            // A sheet with a height of 0 or exactly the peek height only gets the collapsed anchor.
            return when {
                anchorsFn == null -> {
                    // These are exact float comparisons, so a height only near the peek height
                    // still gets an Expanded anchor.
                    if ((sheetHeight == 0f) || (sheetHeight == peekHeight)) {
                        mapOf(Collapsed to collapsed)
                    } else {
                        // The sheet top is kept at or below the top inset: with a 2000 px layout,
                        // a 1950 px sheet and a 100 px inset, max(100, 50) gives 100.
                        val expanded = max(anchorInsets.getTop(density).toFloat(), layoutHeightF - sheetHeight)
                        mapOf(
                            Collapsed to collapsed,
                            Expanded to expanded
                        )
                    }
                }

                else -> {
                    // Custom anchor points
                    buildMap {
                        put(Collapsed, collapsed)
                        // On this path Expanded is not clamped to the top inset and is added even
                        // for a zero-height sheet.
                        put(Expanded, layoutHeightF - sheetHeight)
                        // The custom function receives the sheet size, the collapsed offset, the
                        // layout height and the insets; the entries it returns overwrite any key
                        // that is already present.
                        val custom = anchorsFn(sheetSize, collapsed, layoutHeightF, anchorInsets)
                        putAll(custom)
                    }
                }
            }
        }
    }
}
