/*
 * Stores a failed-ticket record for an order, using the same keys that RemoveFailedTicket deletes
 * by.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.mobiletickets.repository.FailedTicketRepository

class SaveFailedTicket(
    private val repository: FailedTicketRepository
) {
    operator fun invoke(info: OrderInformation) {
        // Invalid throws IllegalArgumentException, so callers must filter it out before calling.
        when (info) {
            is OrderInformation.Invalid -> throw IllegalArgumentException("Can't save an invalid failed order")
            is OrderInformation.ValidImportOrder -> {
                // The import record keeps returnMac, but the basket is not stored.
                repository.saveTicket(FailedTicket.FailedImportTicket(info.orderId, info.orderDetailsId, info.returnMac))
            }
            is OrderInformation.ValidDownloadOrder -> {
                repository.saveTicket(FailedTicket.FailedDownloadTicket(info.orderId, info.travellerId))
            }
        }
    }
}
