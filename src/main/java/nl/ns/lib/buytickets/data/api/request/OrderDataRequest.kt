package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

/**
 * Serializable request body that carries an orderId and an orderNumber, both as strings.
 */
@Serializable
data class OrderDataRequest(
    val orderId: String,
    val orderNumber: String
)
