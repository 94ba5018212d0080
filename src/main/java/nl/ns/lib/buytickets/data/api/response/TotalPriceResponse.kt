/*
 * Serializable total price: display text plus the amount as integer cents.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TotalPriceResponse(
    val text: String,
    val priceInCents: Int,
)
