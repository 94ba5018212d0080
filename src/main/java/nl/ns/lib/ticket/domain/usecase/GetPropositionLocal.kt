/*
 * Returns the proposition the repository holds locally, without suspending or wrapping in a
 * Result; the result may be null.
 */
package nl.ns.lib.ticket.domain.usecase

import nl.ns.lib.ticket.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class GetPropositionLocal(private val ticketRepository: TicketRepository) {

    operator fun invoke(): Proposition? {
        return ticketRepository.getLocalProposition()
    }
}
