/*
 * Serializable payload pairing a title and text with an order summary.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(
    val title: String,
    val text: String,
    val orderSummary: OrderSummaryResponse,
)
