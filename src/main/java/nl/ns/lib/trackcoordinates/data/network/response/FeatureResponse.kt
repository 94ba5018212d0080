package nl.ns.lib.trackcoordinates.data.network.response

import kotlinx.serialization.Serializable

/**
 * One GeoJSON feature: a track section between two stations and its line geometry.
 */
@Serializable
internal data class FeatureResponse(
    val type: String,
    val properties: PropertiesResponse,
    val geometry: GeometryResponse,
)
