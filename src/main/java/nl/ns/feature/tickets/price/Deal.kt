/*
 * Carries the price, type, discount and display flags of a trip's best sales option for a buyable
 * price card.
 */
package nl.ns.feature.tickets.price

import nl.ns.core.travelplanner.domain.model.SalesOptionType

data class Deal(
    val showDealSticker: Boolean,
    val showDiscountPrice: Boolean,
    val priceInCents: Int,
    val type: SalesOptionType = SalesOptionType.UNKNOWN,
    val discountPercentage: Float,
)
