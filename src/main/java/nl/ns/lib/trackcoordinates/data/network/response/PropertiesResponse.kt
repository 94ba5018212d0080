/*
 * Serializable properties model with two required strings, from and to, lacking defaults.
 */
package nl.ns.lib.trackcoordinates.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class PropertiesResponse(
    val from: String,
    val to: String
)
