/*
 * Serializable link with an optional title; the url property is serialized under the JSON key
 * "uri".
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkRequest(
    val title: String? = null,
    @SerialName("uri")
    val url: String? = null,
)
