/*
 * Composable lambda that renders the deactivation bottom sheet with isConfirmation and isError
 * both set true together.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import androidx.compose.runtime.Composable

internal val ConfirmStateLambda: @Composable () -> Unit = {
    DeactivateCoTravelDiscountBottomSheet(
        state = State(
            isConfirmation = true,
            isError = true,
        ),
    )
}
