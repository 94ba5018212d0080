/*
 * Looks up the stored failed ticket for given order information by passing the request straight to
 * FailedTicketRepository.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation

// Wrapper for accessing FailedTicketRepository.
class GetFailedTicket(private val repository: FailedTicketRepository) {
    /**
     * A null result means the repository returned no failed ticket for this order.
     */
    operator fun invoke(info: OrderInformation): FailedTicket? = repository.getTicket(info)
}
