/*
 * Holds optional display properties decoded from JSON. Every field has a default, so any missing
 * key decodes to null.
 */
package nl.ns.lib.departures.data.model.train

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
data class NesPropertiesResponse(
    val type: String? = null,
    val color: String? = null,
    val icon: String? = null,
    val scope: String? = null,
    val styles: Styles? = null,
) {
    /**
     * Text style flags: a missing key decodes as false.
     */
    @JsonClass
    @Serializable
    data class Styles(
        val strikethrough: Boolean = false,
        val bold: Boolean = false
    )
}
