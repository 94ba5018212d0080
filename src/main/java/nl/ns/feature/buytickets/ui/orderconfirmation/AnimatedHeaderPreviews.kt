package nl.ns.feature.buytickets.ui.orderconfirmation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.lib.buytickets.domain.model.TEST_ORDER_CONFIRMATION_SCREEN

@Preview
@Composable
private fun previewAnimatedHeader() {
    // Passing no composition previews the header with only the title from the shared test screen.
    AnimatedHeader(
        title = TEST_ORDER_CONFIRMATION_SCREEN.title,
        composition = null,
    )
}
