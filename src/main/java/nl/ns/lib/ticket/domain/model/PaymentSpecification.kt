/*
 * Holds an order identifier, an order detail identifier and a payment URL.
 */
package nl.ns.lib.ticket.domain.model

data class PaymentSpecification(
    val orderId: String,
    val orderDetailId: String,
    val paymentUrl: String,
)
