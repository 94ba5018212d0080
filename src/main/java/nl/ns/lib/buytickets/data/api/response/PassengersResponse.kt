/*
 * A serialized title and text pair that maps to the JSON keys title and text.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassengersResponse(
    @SerialName("title")
    val title: String,
    @SerialName("text")
    val text: String,
)
