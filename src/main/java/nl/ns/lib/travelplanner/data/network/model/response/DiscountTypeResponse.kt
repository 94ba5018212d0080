/*
 * Discount types decoded from responses by constant name, so renaming a constant changes which
 * value maps to it.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class DiscountTypeResponse {
    NO_CHARGE,
    DISCOUNT_40_PERCENT,
    DISCOUNT_20_PERCENT,
    NO_DISCOUNT,
    OTHER
}
