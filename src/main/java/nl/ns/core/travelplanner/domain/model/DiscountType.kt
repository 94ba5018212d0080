/*
 * Fare discount kinds, from free travel to full fare, plus OTHER.
 */
package nl.ns.core.travelplanner.domain.model

enum class DiscountType {
    NO_CHARGE,
    DISCOUNT_40_PERCENT,
    DISCOUNT_20_PERCENT,
    NO_DISCOUNT,
    OTHER
}
