/*
 * Holds one priced ticket option: total and per-adult and per-child amounts in cents, discount,
 * discount type, travel class, conditions and an optional validity message.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class TicketPrice(
    val totalPriceInCents: Int,
    val pricePerAdultInCents: Int,
    val pricePerChildInCents: Int,
    val discountInCents: Int,
    val operatorName: String,
    val discountType: String,
    val travelClass: TravelClass,
    val displayName: String,
    val conditionsHeader: String,
    val conditions: List<String>,
    val conditionsUrl: String?,
    val productId: String,
    val isBestOption: Boolean,
    val travelRightValidityMessage: TravelRightValidityMessage?
) {
    /**
     * Pairs each pricing option with its discount type code, such as NONE for the full tariff.
     */
    enum class PriceOption(val discountType: String) {
        FullTariff(discountType = "NONE"),
        NsDeal(discountType = "NS_DEAL"),
        JointJourney(discountType = "JOINT_JOURNEY"),
        EarlyBooking(discountType = "EARLY_BOOKING")
    }
}
