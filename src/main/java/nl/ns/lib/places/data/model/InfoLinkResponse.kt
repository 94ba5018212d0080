/*
 * Holds one info link as read from JSON, with type kept as a raw string that toInfoLink later maps
 * to UrlType.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InfoLinkResponse(
    @SerializedName("icon")
    val icon: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("analyticsValues")
    val analyticsValues: List<KeyValue> = emptyList()
) : Serializable
