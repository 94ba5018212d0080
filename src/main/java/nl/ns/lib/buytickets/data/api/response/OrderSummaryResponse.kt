/*
 * Holds the decoded order summary as a kotlinx.serialization model, with each property bound to
 * the JSON key named in its SerialName annotation.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because route and orderDetails default to null, a payload without those keys still decodes.
 * Every other property has no default, so decoding fails when its key is absent.
 */
@Serializable
data class OrderSummaryResponse(
    @SerialName("title")
    val title: String,
    @SerialName("route")
    val route: RouteResponse? = null,
    @SerialName("travelDates")
    val travelDates: TravelDatesResponse,
    @SerialName("receipt")
    val receipt: ReceiptResponse,
    @SerialName("customerEmail")
    val customerEmail: CustomerEmailResponse,
    @SerialName("passengers")
    val passengers: PassengersResponse,
    @SerialName("orderDetails")
    val orderDetails: OrderDetailsResponse? = null,
    @SerialName("totalPrice")
    val totalPrice: TotalPriceResponse,
)
