/*
 * Accepts a basket only when it has at least one adult and a price set.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

internal class SimpleProductBasketValidator : BasketValidator {
    override fun isValid(ticketBasket: TicketBasket): Boolean {
        return ticketBasket.numberOfAdults > 0 && ticketBasket.prijs != null
    }
}
