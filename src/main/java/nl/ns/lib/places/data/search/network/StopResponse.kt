/*
 * Decodes a stop entry from a places search response, mapping Dutch JSON keys to English
 * properties.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding as LocationResponse, the type value "STOP" selects this class; absent
 * plaatsnaam or straat keys decode as null.
 */
@Serializable
@SerialName("STOP")
internal data class StopResponse(
    override val id: String,
    @SerialName("naam") override val name: String,
    @SerialName("geoLocatie") val geoLocation: GeoLocationResponse,
    val welneTiaLocationId: WelneTiaLocationIdResponse,
    @SerialName("plaatsnaam") val city: String? = null,
    @SerialName("straat") val street: String? = null,
    @SerialName("halteType") val stopType: String,
) : LocationResponse
