/*
 * Serializable route made of a title, an explainer and a list of nodes.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class RouteResponse(
    val title: String,
    val explainer: ExplainerResponse,
    val nodes: List<NodeResponse>,
)
