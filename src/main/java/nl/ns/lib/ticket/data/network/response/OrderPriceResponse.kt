/*
 * Models the JSON reply to an order price request for kotlinx.serialization, as a list of priced
 * ticket options with cent amounts, travel class, conditions and optional validity.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "prices" key decodes to an empty list rather than failing.
 */
@Serializable
data class OrderPriceResponse(
    @SerialName("prices")
    val ticketPrices: List<TicketPriceResponse> = emptyList()
) {
    /**
     * Decoding fails if any field without a default is absent from the JSON.
     */
    @Serializable
    data class TicketPriceResponse(
        val discountInCents: Int,
        val discountType: String,
        val operatorName: String,
        val totalPriceInCents: Int,
        val pricePerAdultInCents: Int,
        val pricePerChildInCents: Int,
        val travelClass: TravelClass = TravelClass.UNKNOWN,
        val displayName: String,
        val conditionsHeader: String,
        val conditionsText: String? = null,
        val conditionsUrl: String? = null,
        val productId: String,
        val isBestOption: Boolean = false,
        val validity: TravelRightValidityResponse? = null
    )

    /**
     * An absent travelClass decodes to UNKNOWN.
     */
    @Serializable
    enum class TravelClass {
        FIRST_CLASS, SECOND_CLASS, UNKNOWN
    }
}
