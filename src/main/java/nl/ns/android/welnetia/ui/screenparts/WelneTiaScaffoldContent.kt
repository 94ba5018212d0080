/*
 * Combines the map content with the padding calculator, which has no UI, wiring the sheet state
 * and container height to the interaction's onBottomPaddingChanged callback.
 */
package nl.ns.android.welnetia.ui.screenparts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.IntSize
import nl.ns.android.welnetia.ui.WelneTiaBottomSheetInteraction
import nl.ns.feature.welnetia.map.WelneTiaMapContent
import nl.ns.nessie.components.sheet.NesBottomSheetScaffoldState

@Composable
internal fun WelneTiaScaffoldContent(
    scaffoldState: NesBottomSheetScaffoldState,
    size: IntSize,
    bottomSheetInteraction: WelneTiaBottomSheetInteraction,
    showMap: Boolean
) {
    // The padding is recomputed whenever the sheet's currentValue or size.height changes, through
    // the calculator's LaunchedEffect keys.
    BottomSheetPaddingCalculator(
        scaffoldState.bottomSheetState,
        size.height,
        bottomSheetInteraction.onBottomPaddingChanged
    )
    // showMap is passed straight through, and WelneTiaMapContent decides whether the map is drawn.
    WelneTiaMapContent(showMap)
}
