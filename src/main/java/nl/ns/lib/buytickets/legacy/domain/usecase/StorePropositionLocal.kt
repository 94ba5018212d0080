/*
 * Passes a proposition, which may be null, to the ticket repository's local proposition store.
 */
package nl.ns.lib.buytickets.legacy.domain.usecase

import nl.ns.lib.buytickets.legacy.domain.TicketRepository
import nl.ns.lib.buytickets.legacy.domain.model.Proposition

class StorePropositionLocal(
 private val ticketRepository: TicketRepository,
) {

 operator fun invoke(proposition: Proposition?) {
   ticketRepository.storeLocalProposition(proposition)
 }
}
