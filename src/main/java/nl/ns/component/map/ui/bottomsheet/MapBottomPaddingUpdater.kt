/*
 * Recomputes the map bottom padding from the sheet's offset and passes it to
 * onBottomPaddingChanged. This runs again whenever the sheet's current value or its max height
 * changes.
 */
package nl.ns.component.map.ui.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import nl.ns.nessie.components.sheet.Expanded
import nl.ns.nessie.components.sheet.NesBottomSheetState

@Composable
fun MapBottomPaddingUpdater(
    bottomSheetState: NesBottomSheetState,
    bottomSheetMaxHeight: Int,
    skipWhenExpanded: Boolean = false,
    onBottomPaddingChanged: (Float) -> Unit,
) {
    LaunchedEffect(bottomSheetState.currentValue, bottomSheetMaxHeight) {
        // When skipWhenExpanded is set, an Expanded sheet reports nothing, so the last reported
        // padding stays in effect.
        if (bottomSheetState.currentValue is Expanded && skipWhenExpanded) return@LaunchedEffect

        val bottomPadding =
            calculateMapBottomPadding(
                bottomSheetState.requireOffset(),
                bottomSheetMaxHeight,
            )

        onBottomPaddingChanged(bottomPadding)
    }
}
