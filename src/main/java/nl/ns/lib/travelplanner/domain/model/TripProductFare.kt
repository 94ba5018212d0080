/*
 * Describes the price of a trip product as a serializable value, with its amounts in cents kept as
 * BigInteger.
 */
package nl.ns.lib.travelplanner.domain.model

import java.io.Serializable
import java.math.BigInteger
import java.math.BigInteger.ZERO

/**
 * Every amount defaults to zero and the product, class and supplement default to null, so every
 * argument is optional.
 */
data class TripProductFare(
    val priceInCents: BigInteger = ZERO,
    val product: TravelProduct? = null,
    val travelClass: TravelClass? = null,
    val priceInCentsExcludingSupplement: BigInteger = ZERO,
    val discountType: DiscountType = DiscountType.NO_DISCOUNT,
    val supplementInCents: Int? = null,
    val buyableTicketPriceInCents: BigInteger = ZERO,
    val buyableTicketPriceInCentsExcludingSupplement: BigInteger = ZERO,
    val buyableTicketSupplementPriceInCents: BigInteger = ZERO,
) : Serializable
