/*
 * Deletes the failed-ticket record for given order information from FailedTicketRepository,
 * picking the key by order kind.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation

// Wrapper for accessing FailedTicketRepository.
class RemoveFailedTicket(private val repository: FailedTicketRepository) {
    operator fun invoke(info: OrderInformation) {
        when (info) {
            is OrderInformation.ValidImportOrder -> {
                // Import orders are keyed by orderId plus orderDetailsId.
                repository.removeImportTicket(info.orderId, info.orderDetailsId)
            }
            is OrderInformation.ValidDownloadOrder -> {
                // Download orders are keyed by orderId plus travellerId.
                repository.removeDownloadTicket(info.orderId, info.travellerId)
            }
            // Invalid information has no record, so nothing is removed.
            OrderInformation.Invalid -> {
                Unit
            }
        }
    }
}
