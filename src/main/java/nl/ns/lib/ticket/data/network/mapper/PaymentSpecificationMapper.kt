/*
 * Copies order id, order detail id and payment URL from a buy-ticket response into a
 * PaymentSpecification.
 */
package nl.ns.lib.ticket.data.network.mapper

import nl.ns.lib.ticket.data.network.response.BuyTicketResponse
import nl.ns.lib.ticket.domain.model.PaymentSpecification

class PaymentSpecificationMapper() {
    fun map(data: BuyTicketResponse) =
        PaymentSpecification(data.orderId, data.orderDetailId, data.paymentUrl)
}
