/*
 * Compose previews of the deactivate bottom sheet, one per State variant: all defaults, checkbox
 * checked, checkbox warning shown, and a checked box with an error. Each builds State directly and
 * overrides only the named fields, so every other field keeps its default.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderDeactivateDefault() {
    // Every field at its default, the baseline the other previews vary from.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(),
    )
}

@Preview
@Composable
private fun renderDeactivateBothTrue() {
    // The checkbox checked, with the warning left at its default.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            isCheckboxChecked = true
        ),
    )
}

@Preview
@Composable
private fun renderDeactivateThirdTrue() {
    // Only the checkbox warning is shown, to preview that case on its own.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            showCheckboxWarning = true
        ),
    )
}

@Preview
@Composable
private fun renderDeactivateWithError() {
    // Error is nested in State and carries its own title and message, previewed here together with
    // a checked box.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            isCheckboxChecked = true,
            error = DeactivateCoTravelDiscountBottomSheetViewModel.State.Error(
                title = "Stopping not possible",
                message = "Due to technical difficulities, yada-yada-yada. Have you tried using the emergency brake?",
            ),
        ),
    )
}
