/*
 * Describes the route options block: a required select button and selector, plus an optional
 * preselected option id.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
public data class ConfigurePropositionOrderRouteOptionsResponse(
    val selectRouteOptionButton: SelectRouteOptionButtonResponse,
    val selectedRouteOptionId: String? = null,
    val routeOptionSelector: RouteOptionSelectorResponse
)
