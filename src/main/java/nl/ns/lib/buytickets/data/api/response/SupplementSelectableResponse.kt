package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

/**
 * Price is whole cents, e.g. 250 means 2.50.
 */
@Serializable
data class SupplementSelectableResponse(
    val name: String,
    val priceInCents: Int,
    val priceTrailingText: String,
)
