/*
 * Models one place parsed from JSON, with defaults so that missing fields become empty lists, null
 * or an empty name. Categories and type decide what kind of place it is, and the raw open string
 * decides its open state. Locations drive the counts and the nearest-location lookup. Equality and
 * hashing use only type and name.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import nl.ns.framework.json.JsonClass
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.data.PlaceLocationDistanceComparator
import nl.ns.lib.places.data.model.InfoImage
import nl.ns.lib.places.data.model.LinkResponse

@JsonClass
data class PlaceDetails(
    @SerializedName("advertImages")
    val advertImages: List<InfoImage> = emptyList(),
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("headerImage")
    val headerImage: LinkResponse? = null,
    @SerializedName("infoImages")
    val infoImages: List<InfoImage> = emptyList(),
    @SerializedName("keywords")
    val keywords: List<String> = emptyList(),
    @SerializedName("locations")
    val locations: List<Location> = emptyList(),
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("categories")
    private val categories: List<String> = emptyList(),
    @SerializedName("listLogoImage")
    private val iconUrl: LinkResponse? = null,
    @SerializedName("identifiers")
    private val identifiers: List<String> = emptyList(),
    @SerializedName("open")
    private val open: String? = null,
    @SerializedName("primaryColor")
    val primaryColor: String? = null,
) : Serializable {
    /**
     * Two details with the same type and name are equal even when their locations, images or other
     * fields differ; hashCode uses the same two fields, so hashed collections stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaceDetails

        if (type != other.type) return false
        if (name != other.name) return false

        return true
    }

    fun getIconUrl(): String? {
        return iconUrl?.uri
    }

    /**
     * Returns null when there is no user location or no locations. Otherwise it drops locations
     * without coordinates, orders the rest with the distance comparator built around userLocation
     * and keeps the first, so it also returns null when no location has coordinates.
     */
    fun getNearestLocation(userLocation: LatLng?): Location? {
        return if (userLocation == null || locations.isEmpty()) {
            null
        } else {
            locations
                .filter { it.hasLatLng() }
                .sortedWith { location, otherLocation ->
                    PlaceLocationDistanceComparator(userLocation).compare(location, otherLocation)
                }
                .firstOrNull()
        }
    }

    fun getNumberOfOpenLocations(): Int {
        return locations.count { it.isOpen }
    }

    fun hasIcon(): Boolean {
        return !getIconUrl().isNullOrEmpty()
    }

    fun hasMoreThanOneLocation(): Boolean {
        return locations.size > 1
    }

    /**
     * Matches the raw open value against "Unknown" ignoring case; a null open gives false, as in
     * isOpen.
     */
    fun hasNoOpeningsHours(): Boolean {
        return open.equals("Unknown", ignoreCase = true)
    }

    fun hasOnlyOneLocation(): Boolean = locations.size == 1

    fun hasOpeningTimesForLocations(): Boolean {
        return locations.any { location -> location.hasOpeningHours() }
    }

    /**
     * A null type hashes as 0, so a place without a type hashes to 31 * 0 plus its name's hash.
     */
    override fun hashCode(): Int {
        return 31 * (type?.hashCode() ?: 0) + name.hashCode()
    }

    fun isFoodOrDrinks(): Boolean {
        return categories.any { category -> category in listOf("Eten", "Drinken", "Eten & Drinken") }
    }

    fun isIncomplete(): Boolean {
        return name.isEmpty()
    }

    fun isOpen(): Boolean {
        return open.equals("Yes", ignoreCase = true)
    }

    fun isStationFacility(): Boolean {
        return categories.any { category -> category in listOf("stationfacility", "Services") }
    }

    fun isStationRetail(): Boolean {
        return "station-retail" == type
    }

    fun isStore(): Boolean {
        return categories.any { category -> category in listOf("Winkelen", "Winkels") }
    }

    /**
     * A null identifier never matches; otherwise the match is exact and case-sensitive.
     */
    fun matchIdentifier(identifier: String?): Boolean {
        return identifier != null && identifiers.contains(identifier)
    }

    /**
     * This is a prefix match that ignores case, with both sides lowercased under Locale.ROOT so
     * the result does not change with the device locale; keyword "sta" matches an entry "Station".
     * An empty keyword matches whenever keywords has any entry.
     */
    fun matchesKeyword(keyword: String): Boolean {
        return keywords.any { k -> k.lowercase(Locale.ROOT).startsWith(keyword.lowercase(Locale.ROOT)) }
    }
}
