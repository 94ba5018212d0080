/*
 * Passes a ticket basket to the repository to keep as prefill data, with no other processing.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketBasketRepository
import nl.ns.lib.buytickets.legacy.domain.model.TicketBasket

class StoreTicketBasketPrefillData(private val repo: TicketBasketRepository) {
    fun store(ticketBasket: TicketBasket) {
        repo.storePrefillData(ticketBasket)
    }
}
