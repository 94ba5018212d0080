package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun renderDeactivateDefault() {
    // All State fields take their defaults here, giving the baseline sheet.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(),
    )
}

@Preview
@Composable
private fun renderDeactivateBothTrue() {
    // Two checkboxes checked together, with the third left at its default.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            checkboxSubscriptionEndingChecked = true,
            checkboxPurchasedCredits = true
        ),
    )
}

@Preview
@Composable
private fun renderDeactivateThirdTrue() {
    // Only the warning checkbox is set, to preview that case on its own.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            checkboxWarning = true
        ),
    )
}

@Preview
@Composable
private fun renderDeactivateWithError() {
    // Pairs a checked box with an error, so the error layout is previewed alongside checkbox
    // content.
    DeactivateCoTravelDiscountBottomSheet(
        state = DeactivateCoTravelDiscountBottomSheetViewModel.State(
            checkboxPurchasedCredits = true,
            error = DeactivateCoTravelDiscountBottomSheetViewModel.State.Error(
                title = "Stopping not possible",
                message = "Due to technical difficulities, yada-yada-yada. Have you tried using the emergency brake?",
            ),
        ),
    )
}
