/*
 * Holds a success flag and a list of error strings, with their JSON keys fixed by Gson
 * SerializedName annotations.
 */
package nl.ns.framework.authentication.network.response.auth

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass

@JsonClass
data class ClaimBusinessCicoResponse(
    @SerializedName("errors")
    val errors: List<String>,
    @SerializedName("success")
    val success: Boolean
)
