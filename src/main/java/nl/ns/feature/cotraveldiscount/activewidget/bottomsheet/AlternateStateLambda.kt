/*
 * Composable lambda that renders the deactivation bottom sheet with isAlternate true and other
 * State fields at their defaults.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import androidx.compose.runtime.Composable

internal val AlternateStateLambda: @Composable () -> Unit = {
    DeactivateCoTravelDiscountBottomSheet(
        state = State(
            isAlternate = true,
        ),
    )
}
