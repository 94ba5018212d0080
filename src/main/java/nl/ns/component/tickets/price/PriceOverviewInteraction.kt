/*
 * Declares the callbacks for the purchase, supplement, more-prices and buy-button-visibility
 * events.
 */
package nl.ns.component.tickets.price

interface PriceOverviewInteraction {
    fun onPurchaseTicketClicked()
    fun onPurchaseSupplementTicketClicked()
    fun onMorePricesClicked()
    fun onBuyButtonDisplayed(displayed: Boolean)
}
