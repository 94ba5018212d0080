/*
 * Serializable pair of a required name and a nullable carrier.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NodeResponse(
    val name: String,
    val carrier: String?,
)
