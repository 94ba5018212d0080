/*
 * Deletes the failed-ticket record for an order, keyed by the order id plus either the
 * order-details id or the traveller id.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.mobiletickets.repository.FailedTicketRepository

class RemoveFailedTicket(
    private val repository: FailedTicketRepository
) {
    operator fun invoke(info: OrderInformation) {
        // Invalid is a no-op here, because SaveFailedTicket refuses to store it.
        when (info) {
            is OrderInformation.Invalid -> {}
            is OrderInformation.ValidImportOrder -> {
                repository.removeImportTicket(info.orderId, info.orderDetailsId)
            }
            is OrderInformation.ValidDownloadOrder -> {
                repository.removeDownloadTicket(info.orderId, info.travellerId)
            }
        }
    }
}
