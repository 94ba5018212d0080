/*
 * Decodable card whose title may be absent from the JSON, defaulting to null.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardResponse(
    val title: String? = null,
    @SerialName("lines")
    val body: List<String>,
)
