/*
 * Wraps a single nullable url string under the serialized key url.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.dto

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DataDto(
    @SerializedName("url")
    val url: String?,
)
