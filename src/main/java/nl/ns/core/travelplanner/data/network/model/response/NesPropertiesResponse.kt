/*
 * Holds optional styling data as received over the network. Every field has a default, so JSON
 * that lacks keys still decodes, and missing style flags read as false.
 */
package nl.ns.core.travelplanner.data.network.model.response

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
