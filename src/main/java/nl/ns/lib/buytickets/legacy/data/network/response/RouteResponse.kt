/*
 * Serializable response holding a route's origin and destination station UIC codes.
 */
package nl.ns.lib.buytickets.legacy.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class RouteResponse(
    val fromStationUicCode: String,
    val toStationUicCode: String
)
