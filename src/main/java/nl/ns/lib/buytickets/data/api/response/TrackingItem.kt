/*
 * Holds one tracked purchase item decoded by kotlinx.serialization, with amounts in whole cents.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps item-prefixed JSON keys; an absent variant or travelClass decodes to null.
 */
@Serializable
data class TrackingItem(
    @SerialName("itemBrand") val brand: String,
    @SerialName("itemName") val name: String,
    @SerialName("itemId") val id: String,
    @SerialName("itemVariant") val variant: String? = null,
    val travelClass: String? = null,
    val priceInCents: Int,
    val quantity: Int,
    @SerialName("itemRevenueInCents") val revenueInCents: Int,
)
