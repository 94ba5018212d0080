/*
 * Merges tickets through TicketVervoersBewijsFactory inside a lazy RxJava Single.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import io.reactivex.Single
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TicketVervoersBewijsFactory

class GetTicketOrder {
    private fun mergeTickets(tickets: List<Ticket>): List<Ticket> {
        return TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(tickets)
    }

    /**
     * The merge runs only on subscription, on the subscribing thread unless a scheduler is
     * applied.
     */
    operator fun invoke(tickets: List<Ticket>): Single<List<Ticket>> = Single.fromCallable {
        mergeTickets(tickets)
    }
}
