/*
 * Decodes one JSON message with a title and a text; both keys are required because neither
 * property is nullable or has a default.
 */
package nl.ns.lib.sharedmodality.data.zones.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ZoneMessageResponseV3(
    @SerialName("title")
    val title: String,
    @SerialName("text")
    val text: String
)
