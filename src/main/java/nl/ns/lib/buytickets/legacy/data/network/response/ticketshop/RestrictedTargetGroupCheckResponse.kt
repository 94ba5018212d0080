/*
 * Holds the text and error message of a restricted target group check, annotated for both
 * kotlinx.serialization and Gson.
 */
package nl.ns.lib.buytickets.legacy.data.network.response.ticketshop

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RestrictedTargetGroupCheckResponse(
    @SerializedName(value = "text")
    val text: String,

    @SerializedName(value = "errorMessage")
    val errorMessage: String
)
