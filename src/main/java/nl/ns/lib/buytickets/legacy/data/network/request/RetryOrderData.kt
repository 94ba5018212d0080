/*
 * Serializable order and order-detail identifiers that BuyTicketRequestBuilder sends together.
 */
package nl.ns.lib.buytickets.legacy.data.network.request

import kotlinx.serialization.Serializable

@Serializable
class RetryOrderData(
    val orderId: String,
    val orderDetailId: String,
)
