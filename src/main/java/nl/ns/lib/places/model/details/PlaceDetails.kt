/*
 * Holds one place's details and answers questions about it from its raw fields: categories and
 * type decide its kind, the open string gives its status, and the locations list gives counts,
 * opening hours and the location nearest the user.
 */
package nl.ns.lib.places.model.details

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.places.model.link.Link

data class PlaceDetails(
    val advertImages: List<InfoImage>,
    val description: String?,
    val headerImage: Link?,
    val infoImages: List<InfoImage>,
    val keywords: List<String>,
    val locations: List<Location>,
    val name: String,
    val type: String?,
    private val categories: List<String>,
    private val iconUrl: Link?,
    private val identifiers: List<String>, // E.g. ovfiets
    private val open: String?,
    val primaryColor: String?,
    val welneTiaMarkerIconName: String?
) {
    fun hasOnlyOneLocation() = locations.size == 1
    fun hasMoreThanOneLocation() = locations.size > 1
    /**
     * Returns null when userLocation is null or no location has coordinates; otherwise it sorts
     * the located ones by distance, nearest first, and takes the first.
     */
    fun getNearestLocation(userLocation: LatLng?): Location? {
        return locations
            .filter { it.hasLatLng() }
            .sortedWith(PlaceLocationDistanceComparator(userLocation ?: return null))
            .firstOrNull()
    }

    fun matchIdentifier(identifier: String?): Boolean = identifiers.contains(identifier)

    fun isStationRetail(): Boolean = type == "station-retail"

    /**
     * Category matching is exact and case-sensitive, and one matching category is enough.
     */
    fun isStationFacility(): Boolean = categories.any { it in listOf("stationfacility", "Services") }

    fun isStore(): Boolean = categories.any { it in listOf("Winkelen", "Winkels") }

    fun isFoodOrDrinks(): Boolean = categories.any { it in listOf("Eten", "Drinken", "Eten & Drinken") }

    /**
     * A null open value gives false here, as Kotlin's nullable equals returns false against a
     * non-null string.
     */
    fun isOpen(): Boolean = open.equals("Yes", ignoreCase = true)

    fun hasNoOpeningsHours() = open.equals("Unknown", ignoreCase = true)

    fun hasOpeningTimesForLocations() = locations.any { it.hasOpeningHours() }

    fun getIconUrl(): String? = iconUrl?.uri

    fun hasIcon() = !getIconUrl().isNullOrEmpty()

    fun isIncomplete() = name.isEmpty()

    fun getNumberOfOpenLocations(): Int = locations.count { it.isOpen }
}
