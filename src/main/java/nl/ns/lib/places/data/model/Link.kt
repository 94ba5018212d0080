/*
 * Wraps one URI string, read from the JSON key uri.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Link(@SerializedName("uri") val uri: String) : Serializable
