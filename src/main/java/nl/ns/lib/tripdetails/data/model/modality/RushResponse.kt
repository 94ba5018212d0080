/*
 * Serializable record pairing a required text with a required Type, one of the three constants
 * AVERAGE, BUSY or CALM.
 */
package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class RushResponse(
    val text: String,
    val type: Type,
) {
    @JsonClass
    enum class Type {
        AVERAGE,
        BUSY,
        CALM
    }
}
