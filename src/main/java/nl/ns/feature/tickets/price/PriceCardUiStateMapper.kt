/*
 * Turns a trip and the ticket shop status into the state of its price card. Trips with unknown
 * prices are screened out first. The shop status then decides between a closed shop, a priced card
 * or no card. For an open shop, whether the e-ticket can be bought picks between a not-buyable
 * card with train and total fares and a buyable card with supplement and an optional deal.
 */
package nl.ns.feature.tickets.price

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionPrice
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionSticker
import nl.ns.feature.tickets.price.PriceCardUiState.Buyable
import nl.ns.feature.tickets.price.PriceCardUiState.NotBuyableUnknownPrice
import nl.ns.feature.tickets.price.PriceCardUiState.NotBuyableWithPrice
import nl.ns.feature.tickets.price.PriceCardUiState.ShopClosed
import nl.ns.lib.ticket.domain.model.TicketShopStatus
import nl.ns.lib.ticket.domain.model.TicketShopStatus.Closed
import nl.ns.lib.ticket.domain.model.TicketShopStatus.Open

class PriceCardUiStateMapper {

    fun map(trip: Trip, shopStatus: TicketShopStatus?): PriceCardUiState? {
        // A trip with no fare options, or with an unknown total and a non-buyable e-ticket, gets
        // the unknown-price state before the shop status is checked.
        val fareOptions = trip.fareOptions
            ?.takeIf { !it.isTotalPriceUnknown || it.isEticketBuyable } ?: return NotBuyableUnknownPrice

        return when (shopStatus) {
            is Closed -> ShopClosed(reason = shopStatus.reason, description = shopStatus.description)
            is Open -> {
                // An open shop with no product fare also falls back to the unknown-price state.
                val productFare = trip.productFare ?: return NotBuyableUnknownPrice
                if (!fareOptions.isEticketBuyable) {
                    NotBuyableWithPrice(
                        trainPriceInCents = productFare.priceInCentsExcludingSupplement.toInt(),
                        totalPriceInCents = productFare.priceInCents.toInt(),
                        ticketNotBuyableDescription = fareOptions.reasonEticketNotBuyable,
                    )
                } else {
                    val priceInCentsExcludingSupplement = productFare.buyableTicketPriceInCentsExcludingSupplement
                    // The total is dropped when it is unknown. For example, an unknown total with
                    // a buyable e-ticket yields Buyable with totalPriceInCents null.
                    val priceInCents = productFare.priceInCents.takeUnless { fareOptions.isTotalPriceUnknown }
                    val supplementInCents = productFare.supplementInCents
                    Buyable(
                        trainPriceInCents = priceInCentsExcludingSupplement.toInt(),
                        totalPriceInCents = priceInCents?.toInt(),
                        supplementPriceInCents = supplementInCents,
                        deal = trip.bestSalesOption?.let {
                            // A deal is attached when the trip has a best sales option. The
                            // sticker and discount-price flags come from Trip extension
                            // properties.
                            Deal(
                                showDealSticker = trip.shouldShowSalesOptionSticker,
                                showDiscountPrice = trip.shouldShowSalesOptionPrice,
                                priceInCents = it.priceInCents,
                                type = it.type,
                                discountPercentage = it.discountPercentage,
                            )
                        },
                    )
                }
            }
            // A null shop status gives no card state at all, unlike the unknown-price fallback
            // above.
            null -> null
        }
    }
}
