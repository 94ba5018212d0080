/*
 * Splits a stream of tickets into current and past lists, emitted together as one value.
 */
package nl.ns.android.mobiletickets

import io.reactivex.Observable
import io.reactivex.Single
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.VervoersBewijs
import nl.ns.android.mobiletickets.domain.isInThePast

internal data class CurrentAndPastTickets(val currentTickets: List<Ticket>, val pastTickets: List<Ticket>) {
    companion object {
        fun create(tickets: Observable<Ticket>): Single<CurrentAndPastTickets> {
            // Each filter subscribes to the source separately, and zipWith emits only after both
            // lists complete.
            val pastTickets = tickets.filter(Ticket::isPastTicket).toList()
            val currentTickets = tickets.filter { ticket -> !ticket.isPastTicket() }.toList()
            return pastTickets.zipWith(currentTickets) { past, current -> CurrentAndPastTickets(current, past) }
        }
    }
}

/**
 * A ticket is past only when every travel document is in the past; all is true on an empty list,
 * so a ticket without documents counts as past.
 */
private fun Ticket.isPastTicket() = vervoersBewijzen.all(VervoersBewijs::isInThePast)
