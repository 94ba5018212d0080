/*
 * Renders the deactivation bottom sheet with isError set and a fixed error alert.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import androidx.compose.runtime.Composable

internal val ErrorStateLambda: @Composable () -> Unit = {
    DeactivateCoTravelDiscountBottomSheet(
        state = State(
            isError = true,
            errorAlert = State.Error(
                title = "Stopping not possible",
                message = "Due to technical difficulities, yada-yada-yada. Have you tried using the emergency brake?",
            ),
        ),
    )
}
