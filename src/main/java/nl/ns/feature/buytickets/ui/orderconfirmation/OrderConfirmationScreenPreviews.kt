/*
 * Previews the full order confirmation content inside the buy-tickets scaffold in two variants.
 * The first uses the shared test screen as it is, and the second swaps in an order summary without
 * a carrier.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_CONFIRMATION_SCREEN
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_SUMMARY_WITHOUT_CARRIER

@Preview
@Composable
private fun previewScaffold() {
    BuyTicketsScaffold {
        OrderConfirmationContent(
            orderConfirmationScreen = TEST_ORDER_CONFIRMATION_SCREEN,
            null,
            orderConfirmationInteraction = OrderConfirmationInteraction()
        )
    }
}

@Preview
@Composable
private fun previewScaffoldWithoutCarrier() {
    BuyTicketsScaffold {
        // copy keeps every other field of the test screen and replaces only orderSummary, so the
        // two previews differ in that one part.
        OrderConfirmationContent(
            orderConfirmationScreen =
                TEST_ORDER_CONFIRMATION_SCREEN.copy(orderSummary = TEST_ORDER_SUMMARY_WITHOUT_CARRIER),
            null,
            orderConfirmationInteraction = OrderConfirmationInteraction()
        )
    }
}
