/*
 * Order total price as read from the API: display text, optional price-unknown text, and amount in
 * cents.
 */
package nl.ns.lib.buytickets.data.api.response.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class ConfigureOrderTotalPriceResponse(
    val text: String,
    val priceUnknownText: String? = null,
    val priceInCents: Int,
)
