/*
 * Holds one OV_FIETS search-result location decoded by kotlinx.serialization, carrying id, name,
 * coordinates, a welneTiaLocationId and a description, where the JSON keys naam, geoLocatie and
 * beschrijving map onto English property names.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a LocationResponse is decoded polymorphically, the type value OV_FIETS selects this class.
 */
@Serializable
@SerialName("OV_FIETS")
internal data class OVFietsResponse(
    override val id: String,
    @SerialName("naam") override val name: String,
    @SerialName("geoLocatie") val geoLocation: GeoLocationResponse,
    val welneTiaLocationId: WelneTiaLocationIdResponse,
    @SerialName("beschrijving") val description: String
) : LocationResponse
