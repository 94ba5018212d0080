/*
 * Describes a response body with two non-null strings, text and errorMessage.
 */
package nl.ns.lib.ticket.data.network.response.ticketshop

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both Gson and kotlinx.serialization can map this class, and both read the JSON keys "text" and
 * "errorMessage".
 */
@Serializable
data class RestrictedTargetGroupCheckResponse(
    @SerializedName("text")
    val text: String,
    @SerializedName("errorMessage")
    val errorMessage: String
)
