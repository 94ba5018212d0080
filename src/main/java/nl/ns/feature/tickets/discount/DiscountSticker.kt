/*
 * Draws a bordered offer-style sticker for a sales option type, picking its label text by type and
 * returning early without drawing anything for an unknown type; two private functions render each
 * known type inside the theme.
 */
package nl.ns.feature.tickets.discount

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import nl.ns.core.travelplanner.domain.model.SalesOptionType
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.sticker.NesSticker
import nl.ns.nessie.components.sticker.NesStickerSize
import nl.ns.nessie.components.sticker.NesStickerType
import nl.ns.nessie.theme.NesTheme

@Composable
fun DiscountSticker(
    type: SalesOptionType,
) {
    // Every sticker shares this one fixed test tag, whatever type it shows.
    val modifier = Modifier.testTag("travel_advice_detail_discount_sticker")
    // This is an exhaustive when with no else branch, so adding a SalesOptionType value stops
    // compilation here until the new value is given a label or an early return.
    val textId = when (type) {
        SalesOptionType.EARLY_BOOKING_DISCOUNT -> R.string.tickets_global_ticket_early_booking_off_peak_discount
        SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT -> R.string.tickets_global_ticket_ns_price_time_deal
        // Unknown sales options get no sticker
        SalesOptionType.UNKNOWN -> return
    }
    NesSticker(
        text = stringResource(id = textId),
        modifier = modifier,
        type = NesStickerType.Offer,
        size = NesStickerSize.Default,
        hasBorder = true,
    )
}

@Composable
private fun EarlyBookingOffPeakDiscountStickerPreview() {
    // The sticker is wrapped in NesTheme so it has the theme's styling when shown outside the app.
    NesTheme {
        DiscountSticker(SalesOptionType.EARLY_BOOKING_DISCOUNT)
    }
}

@Composable
private fun NsDealDiscountStickerPreview() {
    NesTheme {
        DiscountSticker(SalesOptionType.NS_PRICE_TIME_DEAL_DISCOUNT)
    }
}
