/*
 * Renders shop item widgets with fixed sample texts. Two lambdas pass the same proposition to
 * ShopItemProposition and differ only in the selected flag; each is wired to its own private
 * handlers, which ignore the item id. The other four lambdas each delegate to a private composable
 * that fills in a header, a description block, a season ticket item or a co-travel discount item,
 * reading some texts from string resources. No state is shared, and every click handler here does
 * nothing.
 */
package nl.ns.feature.buytickets.ui.shop

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.feature.buytickets.R
import nl.ns.nessie.icons.R as nessieR

object ComposableSingletonsShopItemKt {
    /**
     * Arguments are positional, so they must stay in ShopItemProposition's parameter order. The
     * sixth, false, shows the item unselected, and the three lambdas forward the item id to
     * handlers that ignore it.
     */
    internal val offPeakPropositionLambda: @Composable () -> Unit = {
        ShopItemProposition(
            "itemId",
            "Off-peak Group Ticket",
            "Get a discount on your journey during off-peak hours with a group of 2 to 7 people.",
            "From %s for 2 persons",
            3600,
            false,
            { onOffPeakClicked(it) },
            { onOffPeakReadMoreClicked(it) },
            { onOffPeakOrderClicked(it) },
        )
    }

    /**
     * Same texts and number as offPeakPropositionLambda, but the flag is true and each callback
     * goes to its own empty handler.
     */
    internal val offPeakSelectedPropositionLambda: @Composable () -> Unit = {
        ShopItemProposition(
            "itemId",
            "Off-peak Group Ticket",
            "Get a discount on your journey during off-peak hours with a group of 2 to 7 people.",
            "From %s for 2 persons",
            3600,
            true,
            { onSelectedOffPeakClicked(it) },
            { onSelectedOffPeakReadMoreClicked(it) },
            { onSelectedOffPeakOrderClicked(it) },
        )
    }

    internal val coTravelDiscountTitleLambda: @Composable () -> Unit = {
        coTravelDiscountTitleContent()
    }

    internal val coTravelDiscountDescriptionLambda: @Composable () -> Unit = {
        coTravelDiscountDescriptionContent()
    }

    internal val seasonTicketLambda: @Composable () -> Unit = {
        seasonTicketContent()
    }

    internal val coTravelDiscountLambda: @Composable () -> Unit = {
        coTravelDiscountContent()
    }
}

@Composable
private fun seasonTicketContent() {
    // The onGoToSeasonTicketClicked handler does nothing, so the order button can be shown without any
    // navigation taking place.
    ShopItemSeasonTicket(
        itemId = "flex-dal-voordeel-jongeren",
        title = "NS Flex Dal Voordeel for young persons",
        description = "Are you between 12 and 17 years old? We'd like to gift you a NS Flex Dal Voordeel season ticket.",
        onGoToSeasonTicketClicked = { },
    )
}

@Composable
private fun coTravelDiscountTitleContent() {
    // The title is resolved with stringResource, so it follows the active locale, while the icon
    // comes from the drawables aliased as nessieR.
    ShopItemHeader(
        iconResId = nessieR.drawable.ic_nes_cropped_detail_co_traveler,
        title = stringResource(R.string.shop_item_cotravel_discount_title),
    )
}

@Composable
private fun coTravelDiscountContent() {
    // The empty callback keeps the discount item from reacting to taps.
    ShopItemCoTravelDiscount(
        onGoToCoTravelDiscountClicked = { },
    )
}

@Composable
private fun coTravelDiscountDescriptionContent() {
    ShopItemContent(
        title = stringResource(R.string.shop_item_cotravel_discount_description),
        subtitle = stringResource(R.string.shop_item_cotravel_discount_note),
    )
}

private fun onOffPeakClicked(itemId: String) {}

private fun onOffPeakReadMoreClicked(itemId: String) {}

private fun onOffPeakOrderClicked(itemId: String) {}

private fun onSelectedOffPeakClicked(itemId: String) {}

private fun onSelectedOffPeakReadMoreClicked(itemId: String) {}

private fun onSelectedOffPeakOrderClicked(itemId: String) {}
