/*
 * Renders OrderSection from the shared review-and-payment test fixture in default and night-mode
 * previews, inside NesTheme with a no-op explainer callback.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_REVIEW_AND_PAYMENT_SCREEN
import nl.ns.nessie.theme.NesTheme

@Preview
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun previewOrderSection() {
    NesTheme {
        val order = TEST_REVIEW_AND_PAYMENT_SCREEN.order
        OrderSection(
            order = order,
            onExplainerClicked = {},
        )
    }
}
