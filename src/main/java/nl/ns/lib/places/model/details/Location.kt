package nl.ns.lib.places.model.details

import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.link.Link

/**
 * Represents a location
 */
data class Location(
    val name: String?,
    val lat: Double,
    val lng: Double,
    val isOpen: Boolean,
    val link: Link?,
    val description: String?,
    val openingHours: List<OpeningHours>,
    val infoImages: List<InfoImage>,
    val infoUrl: String?,
    val extra: LocationExtra?,
    val parkingSpace: PublicParkingSpace?,
) {
    /**
     * Checks if location has geolocation
     */
    fun hasLatLng() = lat != 0.0 && lng != 0.0

    /**
     * Checks if location has opening hours
     */
    fun hasOpeningHours() = openingHours.isNotEmpty()
}
