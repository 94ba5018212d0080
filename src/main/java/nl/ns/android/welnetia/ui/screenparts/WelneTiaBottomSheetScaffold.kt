/*
 * Lays out a bottom sheet over the map and reports how much of the screen the sheet covers. The
 * scaffold's measured size is kept in one state holder, which feeds the peek height, the sheet
 * content's bottom padding, the snap positions and the padding calculator. Whenever the sheet's
 * current value or the measured size changes, the calculator turns the sheet offset into a bottom
 * padding and passes it to the interaction's callback. Each new content state sends the sheet back
 * to half-expanded.
 */
package nl.ns.android.welnetia.ui.screenparts

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.ns.component.common.compose.MessageToastInteraction
import nl.ns.component.common.util.FrontSheetState
import nl.ns.feature.welnetia.bottomsheet.BottomSheetContentState
import nl.ns.feature.welnetia.bottomsheet.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.map.WelneTiaMap
import nl.ns.feature.welnetia.search.SearchAndFilterInteraction
import nl.ns.nessie.components.sheet.Collapsed
import nl.ns.nessie.components.sheet.Expanded
import nl.ns.nessie.components.sheet.HalfExpanded
import nl.ns.nessie.components.sheet.NesBottomSheetScaffold
import nl.ns.nessie.components.sheet.NesBottomSheetState
import nl.ns.nessie.components.sheet.NesSnapPosition
import nl.ns.nessie.components.sheet.rememberNesBottomSheetScaffoldState
import nl.ns.nessie.components.sheet.rememberNesBottomSheetState

@Composable
internal fun ScaffoldBottomPaddingCalculator(
    bottomSheetState: NesBottomSheetState,
    sheetHeight: Int,
    onBottomPaddingChanged: (Float) -> Unit
) {
    // Keyed on both values, so the padding is recomputed when the sheet reaches another snap
    // position or the scaffold is remeasured. In Expanded nothing is sent, so the last reported
    // padding stays in effect.
    LaunchedEffect(bottomSheetState.currentValue, sheetHeight) {
        val currentValue = bottomSheetState.currentValue
        if (currentValue == Collapsed || currentValue == HalfExpanded) {
            val offset = bottomSheetState.requireOffset()

            // Example: a height of 2000 and an offset of 1000 give a padding of 1000. A zero
            // height before the first measure, or a zero offset, gives 0.
            val bottomPadding = if (sheetHeight > 0 && offset > 0) {
                sheetHeight - offset
            } else {
                0f
            }
            onBottomPaddingChanged(bottomPadding)
        }
    }
}

@Composable
internal fun WelneTiaBottomSheetScaffold(
    padding: PaddingValues,
    bottomSheetContentState: BottomSheetContentState,
    frontSheetState: FrontSheetState,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    searchAndFilterInteraction: SearchAndFilterInteraction,
    setMessageToastInteraction: (MessageToastInteraction) -> Unit,
    showMap: Boolean,
) {
    // Starts at IntSize.Zero and is overwritten by onSizeChanged, so the values derived below stay
    // zero-based until the first layout pass.
    val sheetSize = remember { mutableStateOf(IntSize.Zero) }
    val outerPadding = 16.dp
    val cornerRadius = 12.dp
    // In pixels, used as the peek height, so a 2000 px scaffold peeks 1000 px.
    val halfExpandedHeight = sheetSize.getSheetSize().height / 2f
    // The full scaffold height in dp, minus the outer padding, is passed as bottom padding to the
    // sheet content.
    val halfExpandedHeightDp = with(LocalDensity.current) {
        sheetSize.getSheetSize().height.toDp() - outerPadding
    }
    val bottomSheetScaffoldState = rememberNesBottomSheetScaffoldState(
        bottomSheetState = rememberNesBottomSheetState(HalfExpanded)
    )
    // Runs again for every new content state, animating the sheet back to HalfExpanded.
    LaunchedEffect(bottomSheetContentState) {
        bottomSheetScaffoldState.bottomSheetState.animateTo(HalfExpanded)
    }
    NesBottomSheetScaffold(
        modifier = Modifier
            .padding(padding)
            .onSizeChanged { sheetSize.onSheetSizeChanged(it) },
        sheetContent = {
            WelneTiaBottomSheetContainer(
                bottomPadding = halfExpandedHeightDp,
                bottomSheetContentState = bottomSheetContentState,
                frontSheetState = frontSheetState,
                bottomSheetInteraction = bottomSheetInteraction,
                searchAndFilterInteraction = searchAndFilterInteraction,
                setMessageToastInteraction = setMessageToastInteraction
            )
        },
        bottomSheetShape = RoundedCornerShape(cornerRadius, cornerRadius),
        sheetPeekHeight = with(LocalDensity.current) { halfExpandedHeight.toDp() },
        scaffoldState = bottomSheetScaffoldState,
        sheetSnapPositions = IntSize::getBottomSheetSnapPositions
    ) {
        ScaffoldBottomPaddingCalculator(
            bottomSheetState = bottomSheetScaffoldState.bottomSheetState,
            sheetHeight = sheetSize.getSheetSize().height,
            onBottomPaddingChanged = bottomSheetInteraction.onBottomPaddingChanged
        )
        WelneTiaMap(
            showMap = showMap
        )
    }
}

/**
 * Writing value through these accessors triggers recomposition of readers such as the padding
 * calculator.
 */
private fun MutableState<IntSize>.getSheetSize() = value
private fun MutableState<IntSize>.setSheetSize(intSize: IntSize) {
    value = intSize
}

private fun MutableState<IntSize>.onSheetSizeChanged(size: IntSize) =
    setSheetSize(size)

/**
 * Each position is derived from fullHeight, and Expanded also uses the receiver's height. With
 * fullHeight 2000 and a receiver height of 1800, this gives Collapsed 1700, HalfExpanded 1000 and
 * Expanded 200.
 */
private fun IntSize.getBottomSheetSnapPositions(
    collapsedHeight: Float,
    fullHeight: Float
): Map<NesSnapPosition, Float> = mapOf(
    Collapsed to (fullHeight - (0.15f * fullHeight)),
    HalfExpanded to (fullHeight / 2),
    Expanded to (fullHeight - height)
)
