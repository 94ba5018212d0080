/*
 * Lists the states a price card can show: no price, a known but unbuyable price, a closed shop, or
 * a buyable ticket with optional total, supplement and deal.
 */
package nl.ns.component.tickets.price

sealed interface PriceCardUiState {
    data object TrainTicketNotBuyableAndUnknownPrice : PriceCardUiState

    data class TrainTicketNotBuyableButKnownPrice(
        val totalPriceInCents: Int,
        val ticketNotBuyableDescription: String? = null,
    ) : PriceCardUiState

    data class ShopClosed(
        val reason: String? = null,
        val description: String? = null,
    ) : PriceCardUiState

    data class BuyableTrainTicket(
        val trainPriceInCents: Int,
        val totalPrice: TotalPrice? = null,
        val supplementPriceInCents: Int? = null,
        val deal: Deal? = null,
        val showCheaperThanFromTheMachineABTestText: Boolean = false,
    ) : PriceCardUiState {

        /**
         * Null totalPrice means the total equals the train price, so no separate total is shown.
         */
        sealed interface TotalPrice {
            data object UnknownTotalPrice : TotalPrice
            data class ShowTotalPrice(val priceInCents: Int) : TotalPrice
        }
    }
}
