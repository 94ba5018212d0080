/*
 * Holds one POI search-result location with only id, name and description, and no coordinates,
 * unlike OVFietsResponse.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a LocationResponse is decoded polymorphically, the type value POI selects this class.
 */
@Serializable
@SerialName("POI")
data class PointOfInterestResponse(
    override val id: String,
    @SerialName("naam") override val name: String,
    @SerialName("beschrijving") val description: String
) : LocationResponse
