/*
 * Holds a fixed route, a title with departure and arrival stations, and is serialized as one kind
 * of ConfigurePropositionOrderScreenRouteResponse.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class FixedRouteResponse(
    val title: String,
    val departureStation: StationResponse,
    val arrivalStation: StationResponse,
) : ConfigurePropositionOrderScreenRouteResponse
