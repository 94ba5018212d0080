/*
 * Carries two optional string values, read by Gson through the name annotations or by
 * kotlinx.serialization; a missing key leaves its field null.
 */
package nl.ns.framework.pushmessaging.pushapi.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DataDto(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("isFeedback")
    val isFeedback: String? = null
)
