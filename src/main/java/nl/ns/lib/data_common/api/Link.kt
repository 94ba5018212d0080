/*
 * Holds one URI string, mapped for kotlinx, for Gson under "uri", and for java.io.Serializable.
 */
package nl.ns.lib.data_common.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    @SerializedName("uri") val uri: String,
) : java.io.Serializable
