/*
 * Top-level personal disruptions payload. Decoding runs through content, then information, to
 * reach the inline message.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class PersonalDisruptionsResponse(
    val content: PersonalDisruptionsContentResponse
)
