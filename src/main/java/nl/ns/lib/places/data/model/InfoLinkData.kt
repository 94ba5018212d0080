/*
 * Gson maps each field from the JSON key of the same name; Serializable lets instances be passed
 * on in serialized form.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin callers that omit analyticsValues get an empty list.
 */
data class InfoLinkData (@SerializedName("icon") val icon: String,
                         @SerializedName("title") val title: String,
                         @SerializedName("url") val url: String,
                         @SerializedName("type") val type: String,
                         @SerializedName("analyticsValues") val analyticsValues: List<KeyValue> = emptyList()) : Serializable
