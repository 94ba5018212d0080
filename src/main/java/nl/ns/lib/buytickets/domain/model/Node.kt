/*
 * Serializable pair of a node name and a carrier that may be null.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Node(
    val name: String,
    val carrier: String?,
)
