/*
 * Shows the share-code screen in the IDE preview with two fixed states. One has the share button
 * loading and the QR-unavailable message visible. The other has both flags off, and each uses a
 * default interaction.
 */
package nl.ns.plugin.cotraveldiscount.sharecode

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun LoadingPreview() {
    // Both flags are true here, so one preview shows the loading button and the QR message
    // together.
    CoTravelDiscountShareCodeScreen(
        state = CoTravelDiscountShareCodeViewModel.State(
            code = "A1B2C3D",
            isShareButtonLoading = true,
            showQrCodeNotAvailableMessage = true,
        ),
        interaction = CoTravelDiscountShareCodeScreenInteraction(),
    )
}

@Composable
@Preview
private fun DefaultPreview() {
    CoTravelDiscountShareCodeScreen(
        state = CoTravelDiscountShareCodeViewModel.State(
            code = "A1B2C3D",
            isShareButtonLoading = false,
            showQrCodeNotAvailableMessage = false,
        ),
        interaction = CoTravelDiscountShareCodeScreenInteraction(),
    )
}
