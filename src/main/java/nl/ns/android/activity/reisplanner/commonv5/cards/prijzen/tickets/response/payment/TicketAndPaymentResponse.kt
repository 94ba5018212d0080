/*
 * Gson model of an order result: the payment, the purchased tickets, a share URL and the order
 * detail id.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills fields reflectively, so a missing key can leave these non-null properties null.
 */
data class TicketAndPaymentResponse(
    @SerializedName("payment") val payment: PaymentResponse,
    @SerializedName("tickets") val ticketsResponses: List<TicketResponse>,
    @SerializedName("shareUrl") val shareUrl: String,
    @SerializedName("orderDetailId") val orderDetailId: String
) : Serializable
