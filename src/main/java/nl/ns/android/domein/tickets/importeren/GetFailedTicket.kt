/*
 * Returns the repository's stored failed ticket for an order, or null.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.mobiletickets.repository.FailedTicketRepository

class GetFailedTicket(private val repository: FailedTicketRepository) {

    operator fun invoke(info: OrderInformation): FailedTicket? = repository.getTicket(info)
}
