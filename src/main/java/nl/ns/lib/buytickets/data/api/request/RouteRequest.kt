/*
 * Serializable route request pairing nullable departure and arrival station strings.
 */
package nl.ns.lib.buytickets.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class RouteRequest(
    val departureStation: String?,
    val arrivalStation: String?,
)
