/*
 * Sorts a stream of tickets into past and current lists once it completes.
 */
package nl.ns.lib.usetickets.legacy.domain.model

import io.reactivex.Observable
import io.reactivex.Single

/**
 * A ticket is past once every one of its travel rights lies in the past; all others are current.
 */
data class CurrentAndPastTickets(val currentTickets: List<Ticket>, val pastTickets: List<Ticket>) {
    companion object {
        fun create(tickets: Observable<Ticket>): Single<CurrentAndPastTickets> {
            val pastTickets = tickets.filter(Ticket::isPastTicket).toList()
            val currentTickets = tickets.filter { ticket -> !ticket.isPastTicket() }.toList()
            // zipWith hands over the past list first, which is why the constructor gets the two
            // arguments swapped back.
            return pastTickets.zipWith(currentTickets) { past, current -> CurrentAndPastTickets(current, past) }
        }
    }
}

/**
 * A ticket with no entries in vervoersBewijzen counts as past, since all on an empty list is true.
 */
private fun Ticket.isPastTicket() = vervoersBewijzen.all(VervoersBewijs::isInThePast)
