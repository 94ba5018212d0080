/*
 * Wraps a response's ticket list, read from the JSON key "ticket", and an optional share URL. The
 * Kotlin defaults are an empty list and a null URL.
 */
package nl.ns.android.mobiletickets.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment.TicketResponse

data class TicketsResponse(
    @SerializedName("ticket")
    val tickets: List<TicketResponse> = emptyList(),
    @SerializedName("shareUrl") val shareUrl: String? = null
) : Serializable
