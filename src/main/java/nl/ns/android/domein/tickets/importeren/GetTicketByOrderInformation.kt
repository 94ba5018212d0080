/*
 * Finds the stored tickets for an order's ID, merges them through GetTicketOrder and returns the
 * first result, or null when none remain.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.domein.tickets.importeren.OrderInformation.ValidDownloadOrder
import nl.ns.android.domein.tickets.importeren.OrderInformation.ValidImportOrder
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository

class GetTicketByOrderInformation(
    private val repository: MobileTicketsRepository,
    private val getTicketOrder: GetTicketOrder
) {

    operator fun invoke(orderInformation: OrderInformation): Ticket? {
        // Only the two valid order variants carry an order ID. Any other OrderInformation throws
        // IllegalStateException.
        val orderId = when (orderInformation) {
            is ValidDownloadOrder -> orderInformation.orderId
            is ValidImportOrder -> orderInformation.orderId
            else -> throw IllegalStateException("unknown order information $orderInformation")
        }

        // blockingGet runs the merge synchronously on the calling thread.
        return repository.retrieveByOrderId(orderId)
            .let { getTicketOrder(it).blockingGet() }
            .firstOrNull()
    }
}
