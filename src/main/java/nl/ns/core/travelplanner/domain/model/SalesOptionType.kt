/*
 * Kinds of discount for a SalesOption, with UNKNOWN as the fallback for any other type.
 */
package nl.ns.core.travelplanner.domain.model

/**
 * enum class for sales option types.
 *
 */
enum class SalesOptionType {
    EARLY_BOOKING_DISCOUNT,
    NS_PRICE_TIME_DEAL_DISCOUNT,
    /**
     * Fallback for sales option types not covered by the other entries.
     */
    UNKNOWN,
}
