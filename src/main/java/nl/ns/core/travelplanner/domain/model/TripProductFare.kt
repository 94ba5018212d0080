/*
 * Carries one trip product's fare as an immutable serializable value; omitted amounts default to
 * zero, and omitted product and class default to null.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import java.math.BigInteger

/**
 * Amounts are whole cents held as BigInteger, except supplementInCents, which is a nullable Int.
 */
data class TripProductFare(
    val priceInCents: BigInteger = BigInteger.ZERO,
    val product: TravelProduct? = null,
    val travelClass: TravelClass? = null,
    val priceInCentsExcludingSupplement: BigInteger = BigInteger.ZERO,
    val discountType: DiscountType = DiscountType.NO_DISCOUNT,
    val supplementInCents: Int? = null,
    val buyableTicketPriceInCents: BigInteger = BigInteger.ZERO,
    val buyableTicketPriceInCentsExcludingSupplement: BigInteger = BigInteger.ZERO,
    val buyableTicketSupplementPriceInCents: BigInteger = BigInteger.ZERO,
) : Serializable
