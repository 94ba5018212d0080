/*
 * Decodes a card whose title may be absent (null), but whose lines key is required.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CardResponse(
    @SerialName("title")
    val title: String? = null,
    @SerialName("lines")
    val body: List<String>,
)
