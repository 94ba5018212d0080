/*
 * Previews the promotion section using the shared test screen's promotion data, with a link click
 * handler that does nothing.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_CONFIRMATION_SCREEN

@Preview
@Composable
private fun previewPromotionSection() {
    PromotionSection(
        promotionSection = TEST_ORDER_CONFIRMATION_SCREEN.promotionSection,
        onPromotionLinkClicked = {},
    )
}
