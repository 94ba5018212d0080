/*
 * Turns the bottom sheet's offset into a bottom padding and reports it through a callback whenever
 * the sheet is collapsed or half-expanded. It emits no UI.
 */
package nl.ns.android.welnetia.ui.screenparts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.ns.nessie.components.sheet.Collapsed
import nl.ns.nessie.components.sheet.HalfExpanded
import nl.ns.nessie.components.sheet.NesBottomSheetState

@Composable
internal fun BottomSheetPaddingCalculator(
    bottomSheetState: NesBottomSheetState,
    height: Int,
    onBottomPaddingChanged: (Float) -> Unit
) {
    LaunchedEffect(bottomSheetState.currentValue, height) {
        val currentValue = bottomSheetState.currentValue
        // In any other state no callback is made, so the last reported padding stays in effect.
        if (currentValue == Collapsed ||
            currentValue == HalfExpanded
        ) {
            val offset = bottomSheetState.requireOffset()
            // For example, height 2000 and offset 1400 give 600f. A zero height or offset gives 0f
            // instead of a negative or full-height padding.
            val bottom = if (height > 0 && offset > 0.0f) height - offset else 0.0f
            onBottomPaddingChanged(bottom)
        }
    }
}
