/*
 * Failed ticket download or import, as an ETicket. Every variant holds the order ID, plus a
 * traveller ID or an order details ID.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.android.mobiletickets.domain.ETicket

sealed class FailedTicket(val orderId: String) : ETicket {
    class FailedDownloadTicket(orderId: String, val travelerId: String) : FailedTicket(orderId)
    class FailedImportTicket(
        orderId: String,
        val orderDetailsId: String,
        val returnMac: String? = null
    ) : FailedTicket(orderId)
}
