/*
 * Renders the deactivation bottom sheet with a State built entirely from defaults.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import androidx.compose.runtime.Composable

internal val DefaultStateLambda: @Composable () -> Unit = {
    DeactivateCoTravelDiscountBottomSheet(
        state = State(),
    )
}
