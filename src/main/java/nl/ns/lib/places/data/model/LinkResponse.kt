/*
 * Wraps the uri string of a link as read from JSON.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LinkResponse(
    @SerializedName("uri") val uri: String,
) : Serializable
