/*
 * Models a serializable message that carries text, an optional link, a level and a display type.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class MessageResponse(val level: Level, val link: String?, val text: String, val type: Type) {
    enum class Level { ATTENTION, CRITICAL, INFO, NEUTRAL, ROUTE }

    enum class Type { HIGHLIGHT_BOX, MESSAGE }
}
