/*
 * Compose previews of the activate-error bottom sheet, built from hand-made State values rather
 * than a view model, so its layout can be checked for a plain error and for the case with the
 * travel-with-discount section.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun renderErrorPreview() {
    ActivateCoTravelDiscountErrorBottomSheet(
        state = ActivateCoTravelDiscountErrorBottomSheetViewModel.State(
            title = "Whoops",
            message = "Most definitely something did not go right. Alright?"
        )
    )
}

@Composable
@Preview
private fun renderWrongSeasonPreview() {
    // Sets showTravelWithDiscountSection, which otherwise defaults to false, so the extra section
    // is rendered.
    ActivateCoTravelDiscountErrorBottomSheet(
        state = ActivateCoTravelDiscountErrorBottomSheetViewModel.State(
            title = "Wrong season ticket",
            message = "Sorry boss, you can not activate co-travel discount on your Basic-Fit Flex. You need Transit Plus.",
            showTravelWithDiscountSection = true
        )
    )
}
