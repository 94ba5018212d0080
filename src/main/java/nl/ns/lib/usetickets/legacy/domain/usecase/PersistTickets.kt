/*
 * Saves tickets through TicketsRepository inside a lazy Single, which emits the list that was
 * persisted.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import io.reactivex.Single
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.lib.usetickets.legacy.domain.model.Ticket

class PersistTickets(private val ticketRepository: TicketsRepository) {

    operator fun invoke(tickets: List<Ticket>): Single<List<Ticket>> = Single.fromCallable {
        tickets
            .map {
                val secutixTicketId = it.secutixTicketId
                // The stored ticket with the same secutixTicketId is kept only when
                // isSuccessfullyImported is true; otherwise the incoming ticket replaces it.
                val ticketToPersist = ticketRepository.findTicket(secutixTicketId)
                if (ticketToPersist.isPresent && ticketToPersist.get().isSuccessfullyImported()) {
                    ticketToPersist.get()
                } else it
            }
            .also(ticketRepository::persistTickets)
    }
}
