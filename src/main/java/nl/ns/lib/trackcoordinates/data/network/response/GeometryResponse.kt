/*
 * Serializable geometry model: a type string plus coordinates, each a list of doubles.
 */
package nl.ns.lib.trackcoordinates.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GeometryResponse(
    val type: String,
    val coordinates: List<List<Double>>
)
