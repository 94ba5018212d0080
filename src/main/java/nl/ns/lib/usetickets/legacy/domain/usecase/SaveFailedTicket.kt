/*
 * Records a failed import or download in FailedTicketRepository as a FailedTicket built from the
 * matching OrderInformation fields.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import nl.ns.lib.usetickets.legacy.domain.FailedTicketRepository
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation

// Wrapper for accessing FailedTicketRepository.
class SaveFailedTicket(private val repository: FailedTicketRepository) {
    operator fun invoke(info: OrderInformation) {
        // Import orders also keep returnMac; anything other than a valid import or download order
        // throws IllegalArgumentException before the repository is touched.
        val ticket = when (info) {
            is OrderInformation.ValidImportOrder -> FailedTicket.FailedImportTicket(
                info.orderId,
                info.orderDetailsId,
                info.returnMac
            )
            is OrderInformation.ValidDownloadOrder -> FailedTicket.FailedDownloadTicket(
                info.orderId,
                info.travellerId
            )
            else -> throw IllegalArgumentException("Can't save an invalid failed order")
        }

        repository.saveTicket(ticket)
    }
}
