/*
 * Holds a single URL decoded from JSON by kotlinx.serialization.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class NsiLinkResponse(
    val url: String,
)
