/*
 * Finds one stored ticket for an order: the order id comes from the order information, matching
 * tickets come from TicketsRepository, and GetTicketOrder merges them.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import nl.ns.lib.usetickets.legacy.domain.model.Ticket

class GetTicketByOrderInformation(
    private val repository: TicketsRepository,
    private val getTicketOrder: GetTicketOrder
) {

    /**
     * Blocks the calling thread on blockingGet and returns the first merged ticket or null;
     * Invalid or any other order information throws IllegalStateException through error().
     */
    operator fun invoke(orderInformation: OrderInformation): Ticket? = when (orderInformation) {
        is OrderInformation.ValidDownloadOrder -> orderInformation.orderId
        is OrderInformation.ValidImportOrder -> orderInformation.orderId
        else -> error("unknown order information $orderInformation")
    }.let { orderId ->
        repository.retrieveByOrderId(orderId)
            .let { ticketOrders -> getTicketOrder(ticketOrders) }
            .blockingGet()
            .firstOrNull()
    }
}
