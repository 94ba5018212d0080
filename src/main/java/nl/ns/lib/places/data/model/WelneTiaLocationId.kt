/*
 * Holds a location id as a value and type pair, read and written by Gson under the keys value and
 * type.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WelneTiaLocationId(
    @SerializedName("value") val value: String,
    @SerializedName("type") val type: String,
) : Serializable
