/*
 * Saves a batch of tickets, but keeps any stored copy already marked as successfully imported, and
 * emits the list that was written.
 */
package nl.ns.android.domein.tickets.importeren

import io.reactivex.Single
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository

class PersistTickets(
    private val ticketRepository: MobileTicketsRepository
) {
    /**
     * The work runs only when the Single is subscribed to, and a repository exception becomes the
     * Single's error.
     */
    operator fun invoke(tickets: List<Ticket>): Single<List<Ticket>> = Single.fromCallable {
        val updatedTickets = tickets.map { ticket ->
            val locallyImportedTicket = ticketRepository.findTicket(ticket.secutixTicketId)
            when {
                // If the ticket is already persisted - maintain "isSuccessfullyImported" field
                locallyImportedTicket.isPresent && locallyImportedTicket.get().isSuccessfullyImported -> {
                    // The stored ticket replaces the incoming one entirely, not just its flag.
                    locallyImportedTicket.get()
                }
                else -> ticket
            }
        }
        // The mapping keeps input order, so the emitted list lines up with the given tickets.
        ticketRepository.persistTickets(updatedTickets)
        updatedTickets
    }
}
