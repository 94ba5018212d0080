/*
 * Serializable GeoJSON document model holding a type string and its feature list.
 */
package nl.ns.lib.trackcoordinates.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GeoJSONResponse(
    val type: String,
    val features: List<FeatureResponse>
)
