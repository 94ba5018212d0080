/*
 * Holds the list Gson reads from the JSON key "ticket", with an optional share URL; both are
 * Serializable.
 */
package nl.ns.feature.usetickets.legacy.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TicketsResponse(
    @SerializedName("ticket")
    val tickets: List<TicketResponse> = emptyList(),
    @SerializedName("shareUrl")
    val shareUrl: String? = null,
) : Serializable
