/*
 * Describes the decoded body of an order price reply, with one entry under the JSON key "prices"
 * for each ticket option, holding cent amounts, conditions and a product id; an absent list
 * decodes as empty.
 */
package nl.ns.lib.buytickets.legacy.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderPriceResponse(
    @SerialName("prices")
    val ticketPrices: List<TicketPriceResponse> = emptyList()
) {
    /**
     * Fields without a default value must be present in the JSON for decoding to succeed.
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
        @SerialName("conditionsList")
        val conditions: List<String> = emptyList(),
        val conditionsUrl: String? = null,
        val productId: String,
        val isBestOption: Boolean = false,
        val validity: TravelRightValidityResponse? = null
    )

    /**
     * A missing travelClass field decodes as UNKNOWN.
     */
    @Serializable
    enum class TravelClass {
        FIRST_CLASS, SECOND_CLASS, UNKNOWN
    }
}
