/*
 * Holds one place's details as read from JSON and converts them into the domain PlaceDetails. Each
 * field has a default, so a field missing from the constructor call becomes an empty list, an
 * empty name or null. toPlaceDetails changes nested image, link and location responses through
 * their own converters and passes plain strings and string lists through unchanged.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.toLink
import nl.ns.lib.places.model.details.PlaceDetails

/**
 * The JSON key "listLogoImage" is bound to the property iconUrl, so a search for one name will not
 * find the other.
 */
@JsonClass
data class PlaceDetailsResponse(
    @SerializedName("advertImages")
    val advertImages: List<InfoImageResponse> = listOf(),
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("headerImage")
    val headerImage: LinkResponse? = null,
    @SerializedName("infoImages")
    val infoImages: List<InfoImageResponse> = listOf(),
    @SerializedName("keywords")
    val keywords: List<String> = listOf(),
    @SerializedName("locations")
    val locations: List<LocationResponse> = listOf(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("categories")
    val categories: List<String> = listOf(),
    @SerializedName("listLogoImage")
    val iconUrl: LinkResponse? = null,
    @SerializedName("identifiers")
    val identifiers: List<String> = listOf(),
    @SerializedName("open")
    val open: String? = null,
    @SerializedName("primaryColor")
    val primaryColor: String? = null,
    @SerializedName("welneTiaMarkerIconName")
    val welneTiaMarkerIconName: String? = null
) :
    Serializable {

    /**
     * Header and icon links are converted only when present, so null stays null. Lists are mapped
     * element by element in order, so an empty list gives an empty list.
     */
    fun toPlaceDetails(): PlaceDetails = PlaceDetails(
        advertImages = advertImages.map { it.toInfoImage() },
        description = description,
        headerImage = headerImage?.toLink(),
        infoImages = infoImages.map { it.toInfoImage() },
        keywords = keywords,
        locations = locations.map { it.toLocation() },
        name = name,
        type = type,
        categories = categories,
        iconUrl = iconUrl?.toLink(),
        identifiers = identifiers,
        open = open,
        primaryColor = primaryColor,
        welneTiaMarkerIconName = welneTiaMarkerIconName
    )
}
