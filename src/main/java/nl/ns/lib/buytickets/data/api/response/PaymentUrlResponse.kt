/*
 * Decodes a buy-tickets reply that holds a payment URL and the order data.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key tracking is optional and decodes to null when it is absent.
 */
@Serializable
data class PaymentUrlResponse(
    val paymentUrl: String,
    val orderData: OrderDataResponse,
    @SerialName("tracking") override val trackingResponse: TrackingResponse? = null
): BuyTicketsResponse
