/*
 * Models the outcome of reading an order: an import order, a download order, or an Invalid marker
 * with no data.
 */
package nl.ns.android.domein.tickets.importeren

import nl.ns.lib.ticket.domain.model.TicketBasket

sealed class OrderInformation {
    data class ValidImportOrder(val basket: TicketBasket? = null, val orderId: String, val orderDetailsId: String, val returnMac: String? = null) : OrderInformation()
    data class ValidDownloadOrder(val orderId: String, val travellerId: String) : OrderInformation()
    data object Invalid : OrderInformation()
}
