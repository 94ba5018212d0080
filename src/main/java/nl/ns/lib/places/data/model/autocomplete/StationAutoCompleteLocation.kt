/*
 * Adapts a Station into an AutoCompleteLocation so stations can be listed among autocomplete
 * results. Only the name, coordinates, station code and optional location id come from the
 * station. Other properties get empty strings, empty collections or null. Score, origin and the
 * location flags start at fixed defaults and stay mutable.
 */
package nl.ns.lib.places.data.model.autocomplete

import nl.ns.lib.locations.Station
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.InfoLinkResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import nl.ns.lib.places.data.model.OpeningHoursResponse
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

/**
 * Equality and hashCode depend only on station, because the constructor holds nothing else.
 * Changing score or isRecentLocation leaves two instances equal.
 */
data class StationAutoCompleteLocation(
    val station: Station,
) : AutoCompleteLocation {
    override var score: Int = 1
    override val name: String = station.name
    override val street: String = ""
    override val city: String = ""
    override val postalCode: String = ""
    override val description: String = ""
    override val houseNumber: String = ""
    override val extra: Map<String, String> = emptyMap()
    override val type: PlaceType = PlaceType.STATION
    override val lat: Double = station.latitude
    override val lng: Double = station.longitude
    override val identifiers: List<String> = emptyList()
    override val link: LinkResponse? = null
    override val stopCode: String = ""
    override val stopType: String = ""
    override val infoImages: List<InfoImageResponse> = emptyList()
    override val infoLinks: List<InfoLinkResponse> = emptyList()
    /**
     * Copies value and type into a response object, and stays null when the station has no such
     * id.
     */
    override val welneTiaLocationId = station.welneTiaLocationId?.let { WelneTiaLocationIdResponse(it.value, it.type) }
    override val hourlyRateRegular: String = ""
    override val dailyRateRegular: String = ""
    override val dailyRateTrainPassenger: String = ""
    override val bicycleStock: Int? = null
    override val numberOfFreePublicParkingSpaces: Nothing? = null
    override val openingHours: List<OpeningHoursResponse> = emptyList()
    override var id: Long? = null
    override val placeId: String = ""
    override var origin: Origin = Origin.LOCAL
    override val stationCode: String? = station.code.value
    override var isMyLocation: Boolean = false
    override var isRecentLocation: Boolean = false
    override var myLocationType: MyLocationType? = null
    /**
     * The getter falls back to name when the stored value is null or empty, so assigning "" still
     * reads back the station name.
     */
    override var myLocationName: String? = null
        get() = field?.takeIf { it.isNotEmpty() } ?: name
}
