/*
 * Holds one fare from a trip's sales data, with its prices in cents, product, travel class and
 * discount type, as parsed from a network response.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key decodes as null.
 */
@Serializable
data class TripSalesFareResponse(
    val priceInCents: Int? = null,
    val product: TravelProductResponse? = null,
    val travelClass: TravelClassResponse? = null,
    val priceInCentsExcludingSupplement: Int? = null,
    val discountType: DiscountTypeResponse? = null,
    val supplementInCents: Int? = null
)
