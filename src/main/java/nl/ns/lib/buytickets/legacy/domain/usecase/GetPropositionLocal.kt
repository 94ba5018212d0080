/*
 * Returns the proposition held locally by the ticket repository, or null when none is held. No
 * suspending fetch is made.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class GetPropositionLocal(private val ticketRepository: TicketRepository) {

    operator fun invoke(): Proposition? =
        ticketRepository.localProposition
}
