/*
 * The fare of a trip in cents, with an optional product, travel class and supplement.
 */
package nl.ns.core.travelplanner.domain.model

import kotlinx.serialization.Serializable

/**
 * Marked for kotlinx serialization and java.io.Serializable; discountType defaults to NO_DISCOUNT.
 */
@Serializable
data class TripFare(
    val priceInCents: Int,
    val priceInCentsExcludingSupplement: Int = 0,
    val product: TravelProduct? = null,
    val travelClass: TravelClass? = null,
    val discountType: DiscountType = DiscountType.NO_DISCOUNT,
    val supplementInCents: Int? = null,
) : java.io.Serializable
