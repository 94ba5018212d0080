/*
 * Models the price card states: closed shop, no known price, priced but not buyable, or buyable.
 * PriceCardUiStateMapper picks one per trip and shop status.
 */
package nl.ns.feature.tickets.price

sealed interface PriceCardUiState {

    data class ShopClosed(val reason: String? = null, val description: String? = null) : PriceCardUiState

    data object NotBuyableUnknownPrice : PriceCardUiState

    data class NotBuyableWithPrice(
        val trainPriceInCents: Int,
        val totalPriceInCents: Int,
        val ticketNotBuyableDescription: String? = null,
    ) : PriceCardUiState

    /**
     * A null total means the total price is unknown while the e-ticket can still be bought.
     */
    data class Buyable(
        val trainPriceInCents: Int,
        val totalPriceInCents: Int? = null,
        val supplementPriceInCents: Int? = null,
        val deal: Deal? = null,
    ) : PriceCardUiState
}
