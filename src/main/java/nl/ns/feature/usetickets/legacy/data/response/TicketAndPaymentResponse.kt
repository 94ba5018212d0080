/*
 * Maps one JSON response into a single Serializable object: the payment, the ticket list from the
 * "tickets" key, a share URL and an order detail id.
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TicketAndPaymentResponse(
    @SerializedName("payment")
    val payment: PaymentResponse,
    @SerializedName("tickets")
    val ticketsResponses: List<TicketResponse>,
    @SerializedName("shareUrl")
    val shareUrl: String,
    @SerializedName("orderDetailId")
    val orderDetailId: String,
) : Serializable
