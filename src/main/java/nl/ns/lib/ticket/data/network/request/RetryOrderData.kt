/*
 * A serializable pair of order ids, sent as a request's retryOrderData.
 */
package nl.ns.lib.ticket.data.network.request

import kotlinx.serialization.Serializable

@Serializable
class RetryOrderData(
    val orderId: String,
    val orderDetailId: String
)
