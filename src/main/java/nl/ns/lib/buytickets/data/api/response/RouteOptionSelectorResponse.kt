/*
 * Serializable route-option picker holding a title, text, the default option's id, and the options
 * in their given order.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class RouteOptionSelectorResponse(
    val title: String,
    val text: String,
    val defaultRouteOptionId: String,
    val orderedRouteOptions: List<RouteOptionResponse>,
)
