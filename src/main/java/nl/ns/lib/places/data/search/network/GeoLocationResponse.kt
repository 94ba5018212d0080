/*
 * Decodes a coordinate pair whose serialized keys are breedtegraad and lengtegraad into latitude
 * and longitude doubles.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GeoLocationResponse(
    @SerialName("breedtegraad") val latitude: Double,
    @SerialName("lengtegraad") val longitude: Double
)
