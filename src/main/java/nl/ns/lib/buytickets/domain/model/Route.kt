/*
 * Serializable data pairing a route's title and explainer with its list of nodes.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
public data class Route(
    val title: String,
    val explainer: Explainer,
    val nodes: List<Node>,
)
