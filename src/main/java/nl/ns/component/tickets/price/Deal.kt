/*
 * Carries a trip's best sales-option price, discount percentage and optional sticker text.
 */
package nl.ns.component.tickets.price

data class Deal(
    val showDiscountPrice: Boolean,
    val priceInCents: Int,
    val discountPercentage: Float,
    val stickerText: String?,
)
