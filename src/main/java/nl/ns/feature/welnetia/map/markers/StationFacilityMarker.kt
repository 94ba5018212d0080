/*
 * Turns a place's facility location into a station-facility map marker. Its position comes from
 * the location, its title from the place name, and it has a fixed z-index of 1. The map factory
 * builds the item id from the place and facility names and substitutes "undefined" when the icon
 * name is missing.
 */
package nl.ns.feature.welnetia.map.markers

import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.map.domain.MarkerItem
import nl.ns.lib.map.domain.MarkerType
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.PlaceDetails

/**
 * Map marker representing a station facility.
 */
data class StationFacilityMarker(
    val placeDetails: PlaceDetails,
    val location: Location,
    val itemId: String,
    val iconName: String
) : MarkerItem(itemId) {
    override val type: MarkerType = STATION_FACILITY_MARKER_TYPE
    override val latLng: LatLng = LatLng(location.lat, location.lng)
    override val title: String = placeDetails.name
    override val zIndex: Float = 1f
    override val zoneProvider: Nothing? = null

    companion object {
        val STATION_FACILITY_MARKER_TYPE = MarkerType("station-facility")
        /**
         * The id joins both names with a pipe, so place "A" with facility "B" gives "A|B".
         */
        fun map(
            placeDetails: PlaceDetails,
            facility: Location,
            iconName: String?
        ) = StationFacilityMarker(
            placeDetails = placeDetails,
            location = facility,
            itemId = "${placeDetails.name}|${facility.name}",
            iconName = iconName ?: "undefined"
        )
    }
}
