/*
 * Wraps the merge of tickets with their matching vervoersbewijzen in a Single. The work is
 * deferred until subscription, and a thrown exception surfaces as onError.
 */
package nl.ns.android.domein.tickets.importeren

import io.reactivex.Single
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TicketVervoersBewijsFactory

class GetTicketOrder {

    operator fun invoke(tickets: List<Ticket>): Single<List<Ticket>> =
        Single.fromCallable { TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(tickets) }
}
