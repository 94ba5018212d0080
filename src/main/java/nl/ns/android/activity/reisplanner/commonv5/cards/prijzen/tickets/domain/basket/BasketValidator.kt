/*
 * Contract for checking whether a ticket basket is complete enough to use.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

internal interface BasketValidator {
    fun isValid(ticketBasket: TicketBasket): Boolean
}
