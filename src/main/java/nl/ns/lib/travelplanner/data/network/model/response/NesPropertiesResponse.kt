/*
 * Serializable network model for NES properties; every field has a default, so missing JSON keys
 * decode to null, or to false for the style flags.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NesPropertiesResponse(
    val type: String? = null,
    val color: String? = null,
    val icon: String? = null,
    val scope: String? = null,
    val styles: Styles? = null
) {
    @Serializable
    data class Styles(
        val strikethrough: Boolean = false,
        val bold: Boolean = false
    )
}
