/*
 * Renders the price card for a trip as a Compose column whose content is picked by a
 * `PriceCardUiState`, with a null state meaning the price is still loading. `PriceOverview` picks
 * a branch and combines the private pieces for it: the `Price` block, the buy buttons and a footer
 * from `TotalPriceInformation`. User actions go back through `PriceOverviewInteraction`, whose
 * methods are passed down as lambdas. The previews at the end use a no-op interaction, one for
 * each branch.
 */
package nl.ns.feature.tickets.price

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R as localizationR
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.price.PriceAlignment
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Entry point of the card; it holds no state of its own, so every change to what it shows comes
 * from a new `state` value passed in by the caller.
 */
@Composable
@Suppress("LongMethod")
fun PriceOverview(state: PriceCardUiState?, interaction: PriceOverviewInteraction) {
    Column(
        modifier = Modifier
            .background(NesTheme.colors.bgDefault)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Any state not matched by the named branches falls into `else` and draws nothing inside
        // the padded, coloured column.
        when (state) {
            is PriceCardUiState.Buyable -> {
                BuyableState(state, interaction::onMorePricesClicked)
                // The supplement callback is set to null when `supplementPriceInCents` is null,
                // and `BuyButtons` uses that null to hide the second button. So the supplement
                // button appears exactly when a supplement price exists.
                BuyButtons(
                    onBuyTicketClick = interaction::onPurchaseTicketClicked,
                    onBuySupplementClick = interaction::onPurchaseSupplementTicketClicked.takeIf { state.supplementPriceInCents != null }
                )
                // Drawn after the buttons, so the total or the unknown-price note sits below them.
                TotalPriceInformation(state)
            }

            is PriceCardUiState.NotBuyableWithPrice -> {
                NotBuyableWithPriceState(state)
                TotalPriceInformation(state)
            }

            is PriceCardUiState.ShopClosed -> {
                // Both texts must be present; if either is null the shop-closed branch shows
                // nothing at all.
                if ((state.reason != null) && (state.description != null)) {
                    ClosedTicketShopState(
                        reason = state.reason,
                        description = state.description
                    )
                }
            }

            // A null state shows the loading spinner instead of a price.
            null -> ShowPriceLoading()
            PriceCardUiState.NotBuyableUnknownPrice -> UnknownPriceState()
            else -> {}
        }
    }
}

/**
 * Only the buyable state shows the more-prices link and passes the deal on as the discount.
 */
@Composable
private fun BuyableState(buyable: PriceCardUiState.Buyable, onMorePricesClick: () -> Unit) {
    Price(
        trainPriceInCents = buyable.trainPriceInCents,
        supplementPriceInCents = buyable.supplementPriceInCents,
        discount = buyable.deal,
        showMorePrices = true,
        onMorePricesClick = onMorePricesClick
    )
}

/**
 * Shows the closing reason as the expandable title and the description as its body.
 */
@Composable
private fun ClosedTicketShopState(reason: String, description: String) =
    PriceDisclaimerExpandable(
        reason,
        description
    )

/**
 * Shows the total price as the single price, without supplement, discount or more-prices link.
 */
@Composable
private fun NotBuyableWithPriceState(state: PriceCardUiState.NotBuyableWithPrice) {
    with(state) {
        Price(
            trainPriceInCents = totalPriceInCents,
            supplementPriceInCents = null,
            discount = null,
            showMorePrices = false,
            onMorePricesClick = null
        )
    }
}

/**
 * The heading stays left-aligned above the spinner, while the spinner itself is centred within
 * this column.
 */
@Composable
private fun ShowPriceLoading() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NesText(
            stringResource(id = localizationR.string.travel_planner_trip_detail_price_train),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            style = NesTypography.textLg,
            color = NesTheme.colors.textHeading
        )
        NesLoader(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Shared by the `NotBuyableUnknownPrice` branch and the missing-total case in
 * `TotalPriceInformation`.
 */
@Composable
private fun UnknownPriceState() =
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PriceDisclaimerExpandable(
            stringResource(id = localizationR.string.travel_planner_trip_detail_price_unknown_expandable_title),
            stringResource(id = localizationR.string.travel_planner_trip_detail_price_unknown_expandable_text)
        )
    }

/**
 * Draws the footer under the price. What it shows depends on the state subtype and on how the
 * total compares with the train price.
 */
@Composable
private fun TotalPriceInformation(state: PriceCardUiState) {
    when (state) {
        is PriceCardUiState.Buyable -> {
            // The `?: run` below fires only when `totalPriceInCents` is null. When it is non-null,
            // the `let` block yields `Unit` even if nothing is drawn, so the fallback is skipped.
            state.totalPriceInCents?.let {
                // The total is shown only when it is strictly above the train price. For example,
                // train 175 with total 290 shows 290, while total 275 against train 275 draws
                // nothing.
                if (it > state.trainPriceInCents) {
                    NesDivider(NesDividerType.Default)
                    NesPrice(
                        priceInCents = it,
                        priceDescription = stringResource(id = localizationR.string.travel_planner_trip_detail_total_price_unknown),
                        priceStyle = NesTypography.headingBoldLg,
                        showCurrencySymbol = true,
                        priceAlignment = PriceAlignment.Left
                    )
                }
            } ?: run {
                // A missing total gets a divider and the unknown-price disclaimer.
                NesDivider(NesDividerType.Default)
                UnknownPriceState()
            }
        }

        is PriceCardUiState.NotBuyableWithPrice -> {
            // Without a not-buyable description there is no footer at all.
            state.ticketNotBuyableDescription?.let { description ->
                PriceDisclaimerExpandable(
                    stringResource(id = localizationR.string.travel_planner_trip_detail_ticket_not_buyable_expandable_title),
                    description
                )
            }
        }

        else -> {
            NesDivider(NesDividerType.Default)
            UnknownPriceState()
        }
    }
}

/**
 * A null `onBuySupplementClick` means there is no supplement to buy.
 */
@Composable
private fun BuyButtons(onBuyTicketClick: () -> Unit, onBuySupplementClick: (() -> Unit)? = null) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // UI tests look this button up by its test tag, so renaming the tag breaks them.
        NesButton(
            stringResource(id = localizationR.string.tickets_global_ticket_buy_train_ticket),
            modifier = Modifier
                .testTag("travel_advice_detail_buy_ticket_button"),
            nesButtonType = NesButtonType.Brand,
            iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
            onClick = onBuyTicketClick
        )
        if (onBuySupplementClick != null) {
            NesButton(
                stringResource(id = localizationR.string.tickets_global_ticket_buy_supplement_ticket),
                nesButtonType = NesButtonType.Secondary,
                onClick = onBuySupplementClick
            )
        }
    }
}

/**
 * Empty `PriceOverviewInteraction` so previews can render without real click handling.
 */
private val interactionForPreview = object : PriceOverviewInteraction {
    override fun onMorePricesClicked() {
        // No implementation needed
    }

    override fun onPurchaseSupplementTicketClicked() {
        // No implementation needed
    }

    override fun onPurchaseTicketClicked() {
        // No implementation needed
    }
}

/**
 * Train 275 with no total gives one buy button and the unknown-price disclaimer.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithUnknownTotalPrice() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.Buyable(
                trainPriceInCents = 275,
                supplementPriceInCents = null,
                totalPriceInCents = null,
                deal = null
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * The total 290 exceeds the train price of 175, so the total line is drawn, and the supplement
 * price 567 adds the supplement button.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithNonZeroTotalPrice() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.Buyable(
                trainPriceInCents = 175,
                supplementPriceInCents = 567,
                totalPriceInCents = 290,
                deal = null
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * The total 290 exceeds the train price of 275, so both the total line and the supplement button
 * appear.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithBuyableSupplement() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.Buyable(
                trainPriceInCents = 275,
                supplementPriceInCents = 565,
                totalPriceInCents = 290,
                deal = null
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * The supplement button is shown, but the null total leads to the divider and the unknown-price
 * disclaimer.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithNonZeroSupplementPrice() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.Buyable(
                trainPriceInCents = 275,
                supplementPriceInCents = 290,
                totalPriceInCents = null,
                deal = null
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * The deal reaches `Price` as its discount; with no total, the unknown-price footer follows.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithNSDeal() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.Buyable(
                trainPriceInCents = 275,
                supplementPriceInCents = null,
                totalPriceInCents = null,
                deal = Deal(
                    showDealSticker = true,
                    showDiscountPrice = true,
                    priceInCents = 567,
                    discountPercentage = 12.5f
                )
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * Both reason and description are set, so the shop-closed disclaimer is rendered.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewWithClosedShop() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.ShopClosed(
                reason = "The shop is closed because...",
                description = "Some description"
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * Shows price 160 followed by the not-buyable disclaimer; `shopId` plays no part in the rendering
 * here.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewTicketNotBuyableWithDescription() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.NotBuyableWithPrice(
                ticketNotBuyableDescription = "Not buyable",
                shopId = 250,
                totalPriceInCents = 160
            ),
            interaction = interactionForPreview
        )
    }
}

/**
 * Shows only the unknown-price disclaimer, with no price and no buttons.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewTicketNotBuyable() {
    NesTheme {
        PriceOverview(
            state = PriceCardUiState.NotBuyableUnknownPrice,
            interaction = interactionForPreview
        )
    }
}

/**
 * The null state shows the heading and the loader.
 */
@Preview
@Composable
private fun TicketPriceOverviewPreviewLoadingState() {
    NesTheme {
        PriceOverview(state = null, interaction = interactionForPreview)
    }
}
