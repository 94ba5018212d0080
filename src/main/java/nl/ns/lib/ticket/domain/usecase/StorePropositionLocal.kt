/*
 * Hands a proposition, possibly null, to the ticket repository's local store and returns whatever
 * that call returns.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

/**
 * Stores the proposition locally
 */
class StorePropositionLocal(private val ticketRepository: TicketRepository) {
    operator fun invoke(proposition: Proposition?) = ticketRepository.storeLocalProposition(proposition)
}
