/*
 * Optional link title and address, serialized with the address under the key uri.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkRequest(
    val title: String? = null,
    @SerialName("uri") val url: String? = null
)
