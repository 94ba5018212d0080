/*
 * Pairs an order's id with its order number, and both must be present when decoded.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderDataResponse(
    val orderId: String,
    val orderNumber: String
)
