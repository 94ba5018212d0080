/*
 * Renders the train-ticket price section of a trip detail card and picks its content from the
 * ticket state: a loader while the state is null, a price with buy buttons when the ticket is
 * buyable, and a price or disclaimers when it is not. PriceOverview is the entry point; it
 * dispatches to private composables that all emit into one padded Column, so their children stack
 * in the order they are called. User actions leave through PriceOverviewInteraction: buy,
 * supplement and more-prices taps, plus a buy-button visibility signal computed by
 * onPercentageVisible. No state is kept here, and everything is derived from the passed
 * TripTicketState on each recomposition.
 */
package nl.ns.component.tickets.price

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.buytickets.legacy.domain.trip.Deal
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState.TrainTicketAvailable
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState.TrainTicketNotAvailableAndUnknownPrice
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState.TrainTicketNotAvailableButKnownPrice
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.loader.NesLoader
import nl.ns.nessie.components.price.NesPrice
import nl.ns.nessie.components.price.PriceAlignment
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Public so code outside this file can find the supplement button by tag; the main buy button's
 * tag is written inline instead.
 */
const val TEST_TAG_TRAVEL_ADVICE_DETAIL_BUY_SUPPLEMENT_TICKET_BUTTON =
    "travel_advice_detail_buy_supplement_ticket_button"

/**
 * Wraps the body in the price card, whose highlight follows isSelected, and chooses the body from
 * trainTicketState.
 */
@Composable
public fun PriceOverview(
    trainTicketState: TripTicketState?,
    interaction: PriceOverviewInteraction,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    showBuyButton: Boolean = true,
) {
    TripDetailsPriceCard(
        modifier = modifier,
        highlighted = isSelected,
    ) {
        // contentPadding is applied inside the fixed spacing_4/spacing_6 padding, so it adds to
        // that spacing rather than replacing it.
        Column(
            modifier = Modifier.padding(
                horizontal = NesTheme.dimens.spacing_4,
                vertical = NesTheme.dimens.spacing_6,
            ).padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each branch's composables emit straight into this Column, so their order of calls is
            // their order on screen.
            when (trainTicketState) {
                null -> ShowPriceLoading()
                is TrainTicketAvailable -> BuyableTrainTicket(
                    trainTicketState,
                    interaction,
                )

                is TrainTicketNotAvailableButKnownPrice -> NotBuyableButKnownPrice(
                    trainTicketState,
                )

                is TrainTicketNotAvailableAndUnknownPrice -> Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // For an unknown price, the optional not-buyable explanation comes first and
                    // the unknown-price disclaimer always follows; with a null description only
                    // the latter shows.
                    trainTicketState.ticketNotAvailableDescription?.let {
                        PriceDisclaimerExpandable(
                            headingText = stringResource(R.string.travel_planner_trip_detail_ticket_not_buyable_expandable_title),
                            contentText = it,
                        )
                    }
                    UnknownTotalPriceState()
                }
            }
        }
    }
}

/**
 * Shows the known total with train styling, then the not-buyable explanation when there is one;
 * there are no buttons, so no interaction is taken.
 */
@Composable
private fun NotBuyableButKnownPrice(trainTicketState: TrainTicketNotAvailableButKnownPrice) {
    Price(
        priceInCents = trainTicketState.totalPriceInCents,
        isTrain = true,
    )
    trainTicketState.ticketNotAvailableDescription?.let {
        PriceDisclaimerExpandable(
            headingText = stringResource(R.string.travel_planner_trip_detail_ticket_not_buyable_expandable_title),
            contentText = it,
        )
    }
}

/**
 * The supplement callback is passed only when supplementPriceInCents is non-null, and that alone
 * decides whether BuyButtons adds the second button: 290 shows it, null hides it.
 */
@Composable
private fun BuyableTrainTicket(
    trainTicketState: TrainTicketAvailable,
    interaction: PriceOverviewInteraction,
) {
    BuyablePrice(trainTicketState, interaction::onMorePricesClicked)
    BuyButtons(
        onPurchaseTicketClick = interaction::onPurchaseTicketClicked,
        onPurchaseSupplementClick = if (trainTicketState.supplementPriceInCents != null) {
            interaction::onPurchaseSupplementTicketClicked
        } else {
            null
        },
        onBuyButtonDisplayed = interaction::onBuyButtonDisplayed,
    )
    // A null totalPrice leaves out the divider and total block entirely; the spacing_5 top padding
    // separates the block from the buttons.
    trainTicketState.totalPrice?.let {
        TotalPriceInformation(it, Modifier.padding(top = NesTheme.dimens.spacing_5))
    }
}

/**
 * Forwards the train price, the optional supplement and deal, and the cheaper-text flag to Price;
 * the lambda routes a tap on the all-prices action to onMorePricesClicked.
 */
@Composable
private fun BuyablePrice(trainTicketState: TrainTicketAvailable, onMorePricesClick: () -> Unit) {
    Price(
        priceInCents = trainTicketState.trainPriceInCents,
        supplementInCents = trainTicketState.supplementPriceInCents,
        deal = trainTicketState.deal,
        isTrain = true,
        showCheaperText = trainTicketState.showCheaperThanFromTheMachineABTestText,
        showAllPricesHandler = { onMorePricesClick() },
    )
}

/**
 * Loading placeholder: the train-price label across the full width with 8dp below it, then a
 * loader centred under it.
 */
@Composable
private fun ShowPriceLoading() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NesText(
            text = stringResource(R.string.travel_planner_trip_detail_price_train),
            modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
            color = NesTokens.colors.contentTextDefault,
            textStyle = NesTypography.textLg,
        )
        NesLoader(modifier = Modifier.align(Alignment.CenterHorizontally))
    }
}

/**
 * Always draws a divider first; the caller's modifier supplies the spacing above it.
 */
@Composable
private fun TotalPriceInformation(totalPrice: TrainTicketAvailable.TotalPrice, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        NesDivider(type = NesDividerType.default)
        // ShowTotalPrice draws its known amount after the total-price label. UnknownTotalPrice
        // shows only the expandable disclaimer.
        when (totalPrice) {
            is TrainTicketAvailable.TotalPrice.ShowTotalPrice -> {
                // Left-aligned amount in the large heading style; the spacing_5 top padding keeps
                // it clear of the divider.
                NesPrice(
                    price = totalPrice.priceInCents,
                    priceStyle = NesTypography.headingBoldLg,
                    startLabel = stringResource(R.string.travel_planner_trip_detail_total_price_unknown),
                    alignment = PriceAlignment.Left,
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing_5),
                )
            }

            // UnknownTotalPrice is a single object, so it is matched by equality rather than with
            // is, and reuses the disclaimer shown for tickets with no price.
            TrainTicketAvailable.TotalPrice.UnknownTotalPrice -> UnknownTotalPriceState()
        }
    }
}

/**
 * Shared by the unknown-price ticket state and the unknown total of a buyable ticket; heading and
 * body both come from fixed string resources.
 */
@Composable
private fun UnknownTotalPriceState() {
    PriceDisclaimerExpandable(
        headingText = stringResource(R.string.travel_planner_trip_detail_price_unknown_expandable_title),
        contentText = stringResource(R.string.travel_planner_trip_detail_price_unknown_expandable_text),
    )
}

/**
 * Stacks the buttons 8dp apart; a null onPurchaseSupplementClick, the default, leaves only the
 * brand buy button.
 */
@Composable
private fun BuyButtons(
    onPurchaseTicketClick: () -> Unit,
    onPurchaseSupplementClick: (() -> Unit)? = null,
    onBuyButtonDisplayed: (Boolean) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // Reports through onBuyButtonDisplayed whether at least 10% of the button's height lies
        // within the window, so the callback can receive the same value many times in a row.
        NesButton(
            text = stringResource(R.string.tickets_global_ticket_buy_train_ticket),
            modifier = Modifier
                .onPercentageVisible(
                    percentage = 0.1f,
                    { onBuyButtonDisplayed(it) },
                )
                .testTag("travel_advice_detail_buy_ticket_button"),
            type = NesButtonType.brand,
            onClick = { onPurchaseTicketClick() },
            icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_cart,
        )
        if (onPurchaseSupplementClick != null) {
            NesButton(
                text = stringResource(R.string.tickets_global_ticket_buy_supplement_ticket),
                modifier = Modifier.testTag(
                    TEST_TAG_TRAVEL_ADVICE_DETAIL_BUY_SUPPLEMENT_TICKET_BUTTON,
                ),
                onClick = { onPurchaseSupplementClick() },
                type = NesButtonType.secondary,
            )
        }
    }
}

// Reports whether the part of the element shown in the window covers at least the given share of its height.
private fun Modifier.onPercentageVisible(percentage: Float, listener: (Boolean) -> Unit) = onGloballyPositioned {
    // The element's full size in its own coordinates, used as the reference height.
    val parentBounds = it.size.toSize().toRect()
    // The element's bounds in the window, clipped by its parents' bounds, so this height shrinks
    // as the element moves out of view.
    val childBounds = it.boundsInWindow()

    // The isEmpty guard makes a zero width or height report false and avoids dividing by zero.
    // Example: a 100px-high element with 15px visible gives 0.15 ≥ 0.1, true; with 5px visible it
    // gives 0.05, false.
    val isPercentageVisible = with(parentBounds) {
        !isEmpty &&
            (childBounds.bottom - childBounds.top) / (bottom - top) >= percentage
    }
    // Runs on every global positioning pass, not only when the result changes, so the listener
    // must tolerate repeated values.
    listener(isPercentageVisible)
}

/**
 * No-op interaction for the previews, which need a PriceOverviewInteraction but have no actions to
 * handle.
 */
val dummyPriceOverviewInteraction = object : PriceOverviewInteraction {
    override fun onPurchaseTicketClicked() = Unit
    override fun onPurchaseSupplementTicketClicked() = Unit
    override fun onMorePricesClicked() = Unit
    override fun onBuyButtonDisplayed(isDisplayed: Boolean) = Unit
}

@PreviewDayNight
@Composable
fun PriceOverviewPreviewTicketNotBuyable() {
    // Unknown price with a description renders the not-buyable disclaimer above the unknown-price
    // disclaimer.
    val price = TrainTicketNotAvailableAndUnknownPrice(ticketNotAvailableDescription = "Not buyable")
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@PreviewDayNight
@Composable
fun PriceOverviewPreviewTicketNotBuyableWithDescription() {
    // Known price of 160 cents with no buy option: the price line first, then the not-buyable
    // disclaimer.
    val price = TrainTicketNotAvailableButKnownPrice(
        totalPriceInCents = 160,
        ticketNotAvailableDescription = "Not buyable",
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewLoadingState() {
    NesTheme {
        // A null state shows the loader; this preview alone omits the preview card modifier.
        PriceOverview(trainTicketState = null, interaction = dummyPriceOverviewInteraction)
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithUnknownTotalPrice() {
    // UnknownTotalPrice puts the unknown-price disclaimer under the divider after the buy button.
    val price = TrainTicketAvailable(
        trainPriceInCents = 275,
        totalPrice = TrainTicketAvailable.TotalPrice.UnknownTotalPrice,
        supplementPriceInCents = null,
        deal = null,
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithDifferentTotalPrice() {
    // A total of 290 that differs from the 275 train price, so the total block shows its own
    // amount.
    val price = TrainTicketAvailable(
        trainPriceInCents = 275,
        totalPrice = TrainTicketAvailable.TotalPrice.ShowTotalPrice(290),
        supplementPriceInCents = null,
        deal = null,
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithoutTotalPriceInformation() {
    // A null totalPrice gives only the price and the buy button, with no divider.
    val price = TrainTicketAvailable(
        trainPriceInCents = 312,
        totalPrice = null,
        supplementPriceInCents = null,
        deal = null,
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithNSPriceTimeDeal() {
    // The unknown-total case plus a Deal, so Price receives a non-null deal.
    val price = TrainTicketAvailable(
        trainPriceInCents = 275,
        totalPrice = TrainTicketAvailable.TotalPrice.UnknownTotalPrice,
        supplementPriceInCents = null,
        deal = Deal(
            true,
            567,
            10f,
            "Sick deal!",
        ),
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithCheaperThanFromAMachineText() {
    // Sets the flag that BuyablePrice forwards to Price as showCheaperText.
    val price = TrainTicketAvailable(
        trainPriceInCents = 275,
        totalPrice = TrainTicketAvailable.TotalPrice.ShowTotalPrice(290),
        supplementPriceInCents = null,
        deal = null,
        showCheaperThanFromTheMachineABTestText = true,
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}

@Composable
@PreviewDayNight
fun PriceOverviewPreviewWithBuyableSupplement() {
    // A non-null supplement of 290 adds the secondary supplement button; the total 565 is 275 +
    // 290.
    val price = TrainTicketAvailable(
        trainPriceInCents = 275,
        totalPrice = TrainTicketAvailable.TotalPrice.ShowTotalPrice(565),
        supplementPriceInCents = 290,
        deal = null,
    )
    NesTheme {
        PriceOverview(
            trainTicketState = price,
            interaction = dummyPriceOverviewInteraction,
            modifier = Modifier.tripDetailsPriceCardPreview(),
        )
    }
}
