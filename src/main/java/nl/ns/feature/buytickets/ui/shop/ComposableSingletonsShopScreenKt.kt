/*
 * Renders a sample shop. shopScreenPreviewContent feeds ShopContent a ShopOpen state with two
 * categories, and buyTicketsScaffoldPreviewContent places that same stored lambda inside
 * BuyTicketsScaffold. Each entry point is exposed as a lambda on the singleton object.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.compose.runtime.Composable
import nl.ns.feature.buytickets.ui.common.BuyTicketsScaffold
import nl.ns.lib.buytickets.legacy.domain.model.Category
import nl.ns.lib.buytickets.legacy.domain.model.TEST_INDIVIDUAL_PROPOSITIONS
import nl.ns.lib.buytickets.legacy.domain.model.TEST_SUPPLEMENTS_PROPOSITIONS

object ComposableSingletonsShopScreenKt {
    internal val shopScreenLambda: @Composable () -> Unit = {
        shopScreenPreviewContent()
    }

    internal val buyTicketsScaffoldLambda: @Composable () -> Unit = {
        buyTicketsScaffoldPreviewContent()
    }
}

@Composable
private fun shopScreenPreviewContent() {
    // The season ticket is a copy of the first individual test proposition with a new code and new
    // texts, so first() throws if TEST_INDIVIDUAL_PROPOSITIONS is empty. The supplements category
    // gets an empty season ticket list, and ShopInteraction() leaves every callback a no-op.
    ShopContent(
        uiState = ShopViewModel.State.ShopOpen(
            shopCategories = listOf(
                Category(
                    title = "Individual tickets",
                    propositions = TEST_INDIVIDUAL_PROPOSITIONS,
                    seasonTickets = listOf(
                        TEST_INDIVIDUAL_PROPOSITIONS
                            .first()
                            .copy(
                                eticketCode = "flex-dal-voordeel-jongeren",
                                title = "NS Flex Dal Voordeel for young persons",
                                subtitle = "Are you between 12 and 17 years old? " +
                                    "We'd like to gift you a NS Flex Dal Voordeel season ticket.",
                            ),
                    ),
                ),
                Category(
                    title = "Supplements",
                    propositions = TEST_SUPPLEMENTS_PROPOSITIONS,
                    seasonTickets = listOf(),
                ),
            ),
        ),
        shopInteraction = ShopInteraction(),
    )
}

@Composable
private fun buyTicketsScaffoldPreviewContent() {
    // Reusing shopScreenLambda keeps the scaffolded and bare versions showing identical content.
    BuyTicketsScaffold(
        content = ComposableSingletonsShopScreenKt.shopScreenLambda,
    )
}
