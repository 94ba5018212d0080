/*
 * Passes a ticket basket to the basket repository's storeOngoingOrder, with no checks or changes
 * first.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class StoreTicketBasket(private val repo: TicketBasketRepository) {
    fun store(ticketBasket: TicketBasket) {
        repo.storeOngoingOrder(ticketBasket)
    }
}
