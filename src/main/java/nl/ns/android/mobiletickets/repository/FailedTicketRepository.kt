/*
 * Declares storage for tickets whose download or import failed, with lookup by order information,
 * listing, saving, and removal by ticket or by each kind's identifiers.
 */
package nl.ns.android.mobiletickets.repository

import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.domein.tickets.importeren.OrderInformation

interface FailedTicketRepository {

    fun getTicket(orderInformation: OrderInformation): FailedTicket?
    fun getTickets(): List<FailedTicket>
    fun saveTicket(ticket: FailedTicket)
    fun removeTicket(failedTicket: FailedTicket)
    fun removeDownloadTicket(orderId: String, travellerId: String)
    fun removeImportTicket(orderId: String, orderDetailsId: String)
}
