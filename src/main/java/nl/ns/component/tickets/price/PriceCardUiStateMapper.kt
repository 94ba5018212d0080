/*
 * Turns a trip and the ticket shop status into a price card state. map first returns the
 * unknown-price state when fare data is missing, or when the price is unknown and no e-ticket can
 * be bought. Otherwise it branches on shop status. An open shop with a buyable e-ticket goes
 * through buildBuyableTrainTicket, which sets the price, total, supplement, deal and A/B text
 * flag.
 */
package nl.ns.component.tickets.price

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TripProductFare
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionPrice
import nl.ns.core.travelplanner.domain.model.shouldShowSalesOptionSticker
import nl.ns.lib.ticket.domain.model.TicketShopStatus

internal class PriceCardUiStateMapper {

    fun map(
        trip: Trip,
        shopStatus: TicketShopStatus,
        isCheaperThanFromMachineABTestActive: Boolean = false,
    ): PriceCardUiState {
        // Missing fare options or product fare means no price can be shown, whatever the shop
        // status.
        val fareOptions = trip.fareOptions ?: return PriceCardUiState.TrainTicketNotBuyableAndUnknownPrice
        val productFare = trip.productFare ?: return PriceCardUiState.TrainTicketNotBuyableAndUnknownPrice

        // This check runs before the shop status, so a closed shop still yields the unknown-price
        // state here.
        if (fareOptions.isTotalPriceUnknown && !fareOptions.isEticketBuyable) {
            return PriceCardUiState.TrainTicketNotBuyableAndUnknownPrice
        }

        return when (shopStatus) {
            is TicketShopStatus.Open -> {
                when {
                    fareOptions.isEticketBuyable -> {
                        trip.buildBuyableTrainTicket(
                            productFare = productFare,
                            isTotalPriceUnknown = fareOptions.isTotalPriceUnknown,
                            isCheaperThanFromMachineABTestActive = isCheaperThanFromMachineABTestActive,
                        )
                    }

                    else -> {
                        // The earlier check guarantees the total is known here, so priceInCents is
                        // shown.
                        PriceCardUiState.TrainTicketNotBuyableButKnownPrice(
                            totalPriceInCents = productFare.priceInCents,
                            ticketNotBuyableDescription = fareOptions.reasonEticketNotBuyable,
                        )
                    }
                }
            }

            is TicketShopStatus.Closed -> {
                // A closed shop wins even when an e-ticket would be buyable.
                PriceCardUiState.ShopClosed(
                    reason = shopStatus.reason,
                    description = shopStatus.description,
                )
            }
        }
    }

    private fun Trip.buildBuyableTrainTicket(
        productFare: TripProductFare,
        isTotalPriceUnknown: Boolean,
        isCheaperThanFromMachineABTestActive: Boolean
    ): PriceCardUiState.BuyableTrainTicket {
        // The A/B text needs the test to be active with neither a supplement nor a deal, so it
        // never competes with them.
        val shouldShowCheaperThanFromMachineText = isCheaperThanFromMachineABTestActive &&
            productFare.supplementInCents == null &&
            bestSalesOption == null
        return PriceCardUiState.BuyableTrainTicket(
            trainPriceInCents = productFare.buyableTicketPriceInCentsExcludingSupplement,
            totalPrice = when {
                isTotalPriceUnknown -> PriceCardUiState.BuyableTrainTicket.TotalPrice.UnknownTotalPrice
                // Equal prices give null, so the card shows no separate total; 1250 and 1250 give
                // null, while 1250 and 1500 give ShowTotalPrice(1500).
                productFare.buyableTicketPriceInCentsExcludingSupplement == productFare.priceInCents -> null
                else -> PriceCardUiState.BuyableTrainTicket.TotalPrice.ShowTotalPrice(productFare.priceInCents)
            },
            supplementPriceInCents = productFare.supplementInCents,
            deal = bestSalesOption?.let { bestSalesOption ->
                Deal(
                    showDiscountPrice = shouldShowSalesOptionPrice,
                    priceInCents = bestSalesOption.priceInCents,
                    discountPercentage = bestSalesOption.discountPercentage,
                    stickerText = if (shouldShowSalesOptionSticker) bestSalesOption.labelText else null,
                )
            },
            showCheaperThanFromTheMachineABTestText = shouldShowCheaperThanFromMachineText,
        )
    }
}
