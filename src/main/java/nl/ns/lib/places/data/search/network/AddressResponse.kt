/*
 * Maps an address result from JSON with Dutch keys onto English-named properties.
 */
package nl.ns.lib.places.data.search.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded as LocationResponse, the discriminator value ADRES selects this class. No property
 * has a default, so every key must be present.
 */
@Serializable
@SerialName("ADRES")
internal data class AddressResponse(
    override val id: String,

    @SerialName("naam")
    override val name: String,

    @SerialName("geoLocatie")
    val geoLocation: GeoLocationResponse,

    val welneTiaLocationId: WelneTiaLocationIdResponse,

    @SerialName("landcode")
    val countryCode: String,

    @SerialName("straat")
    val street: String,

    @SerialName("huisNummer")
    val houseNumber: String,

    @SerialName("plaats")
    val city: String,

    @SerialName("postcode")
    val postalCode: String,
) : LocationResponse
