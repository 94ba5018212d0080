/*
 * Serializable order model that pairs a title and text with an order summary.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Order(
    val title: String,
    val text: String,
    val orderSummary: OrderSummary
)
