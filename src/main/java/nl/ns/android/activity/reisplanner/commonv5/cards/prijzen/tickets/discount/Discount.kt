/*
 * Immutable data for one discount option shown by DiscountBlock, identified by its discountType,
 * with optional terms.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

import nl.ns.framework.localization.ResString

data class Discount(
    val discountType: String,
    val title: String,
    val description: String,
    val terms: Terms? = null,
    val pricePerAdult: ResString,
    val isBestOption: Boolean,
)
