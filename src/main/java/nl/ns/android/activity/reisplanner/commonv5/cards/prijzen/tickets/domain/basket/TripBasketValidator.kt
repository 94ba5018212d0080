/*
 * Accepts a basket only when it has any passengers and a price set.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

internal class TripBasketValidator : BasketValidator {
    override fun isValid(ticketBasket: TicketBasket): Boolean {
        return ticketBasket.passengers.isNotEmpty() && ticketBasket.prijs != null
    }
}
