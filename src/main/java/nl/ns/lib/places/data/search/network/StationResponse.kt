/*
 * Models a train station entry in location search results, mapping Dutch JSON keys like naam and
 * stationscode onto LocationResponse's properties.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When LocationResponse is decoded polymorphically, the serial name TREINSTATION is the type
 * discriminator value that selects this class.
 */
@Serializable
@SerialName("TREINSTATION")
internal data class StationResponse(
    override val id: String,
    @SerialName("naam") override val name: String,
    @SerialName("geoLocatie") val geoLocation: GeoLocationResponse,
    val welneTiaLocationId: WelneTiaLocationIdResponse,
    @SerialName("landcode") val countryCode: String,
    @SerialName("stationscode") val shortCode: String,
    val uicCode: Int
) : LocationResponse
