/*
 * Carries one fare of a trip, decoded by kotlinx.serialization from the JSON keys named in
 * @SerialName, with amounts in whole cents and product, class and discount held in their own
 * response types.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a fare object that lacks any key still decodes and leaves
 * that property null.
 */
@Serializable
data class TripTravelFareResponse(
    @SerialName("priceInCents")
    val priceInCents: Int? = null,
    @SerialName("product")
    val product: TravelProductResponse? = null,
    @SerialName("travelClass")
    val travelClass: TravelClassResponse? = null,
    @SerialName("priceInCentsExcludingSupplement")
    val priceInCentsExcludingSupplement: Int? = null,
    @SerialName("discountType")
    val discountType: DiscountTypeResponse? = null,
    @SerialName("supplementInCents")
    val supplementInCents: Int? = null,
    @SerialName("buyableTicketPriceInCents")
    val buyableTicketPriceInCents: Int? = null,
    @SerialName("buyableTicketPriceInCentsExcludingSupplement")
    val buyableTicketPriceInCentsExcludingSupplement: Int? = null,
    @SerialName("buyableTicketSupplementPriceInCents")
    val buyableTicketSupplementPriceInCents: Int? = null
)
