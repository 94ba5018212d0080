/*
 * Represents an order date as a serializable label and value pair of strings.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class OrderDateResponse(
    val label: String,
    val value: String,
)
