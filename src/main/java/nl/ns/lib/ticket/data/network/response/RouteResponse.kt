/*
 * Holds a route as the UIC codes of its origin and destination stations, kept as plain strings.
 */
package nl.ns.lib.ticket.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class RouteResponse(val fromStationUicCode: String, val toStationUicCode: String)
