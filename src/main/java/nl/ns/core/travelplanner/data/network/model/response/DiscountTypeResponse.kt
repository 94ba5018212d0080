/*
 * Discount types a response can name, each decoded from its exact constant name.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class DiscountTypeResponse {
    NO_CHARGE,
    DISCOUNT_40_PERCENT,
    DISCOUNT_20_PERCENT,
    NO_DISCOUNT,
    OTHER
}
