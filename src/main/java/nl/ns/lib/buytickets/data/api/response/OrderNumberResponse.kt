/*
 * Represents an order number as a serializable label and value pair of strings.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderNumberResponse(
    val label: String,
    val value: String,
)
