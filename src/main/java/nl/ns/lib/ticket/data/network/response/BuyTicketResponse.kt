/*
 * Serializable payload holding order and order-detail ids, a payment URL and the payment type.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class BuyTicketResponse (
    val type: Type,
    val orderId: String,
    val orderDetailId: String,
    val paymentUrl: String,
){
    @Serializable
    enum class Type {
        IDEAL,
        CREDIT_CARD
    }
}
