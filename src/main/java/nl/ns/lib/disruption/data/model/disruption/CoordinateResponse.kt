/*
 * Serializable public model of a coordinate as lat and lng doubles.
 */
package nl.ns.lib.disruption.data.model.disruption

import kotlinx.serialization.Serializable

@Serializable
data class CoordinateResponse(
    val lat: Double,
    val lng: Double,
)
