/*
 * Presents a Station as an autocomplete location. Name, coordinates, station code and location id
 * come from the wrapped station, and the address, parking, rate, stop and info fields are fixed
 * empty or null. Only the id, the recent flag and the favourite fields are set per instance. Each
 * as/with method returns a modified data-class copy and leaves the receiver unchanged, so callers
 * must use the returned value.
 */
package nl.ns.lib.places.model.autocomplete

import androidx.annotation.CheckResult
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.WelneTiaLocationId
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.link.InfoLink
import avo.AvoSchemaRegistry

data class StationAutoCompleteLocation @JvmOverloads constructor(
    val station: Station,
    override val id: Long? = null,
    override val isRecentLocation: Boolean = false,
    override val isMyLocation: Boolean = false,
    override val myLocationType: MyLocationType? = null,
    override val myLocationName: String = station.name
) : AutoCompleteLocation {

    /**
     * Converts the station's id into the places-model type, keeping value and type; it stays null
     * when the station has none.
     */
    override val welneTiaLocationId = station.welneTiaLocationId?.let { WelneTiaLocationId(it.value, it.type) }

    /**
     * Always the station's own name; a user-chosen name is kept only in myLocationName.
     */
    override val name = station.name
    override val description = ""
    override val lat = station.latitude
    override val lng = station.longitude
    override val openingHours = emptyList<OpeningHours>()
    override val infoImages = emptyList<InfoImage>()
    override val infoLinks = emptyList<InfoLink>()
    override val identifiers = emptyList<String>()
    override val type = PlaceType.STATION
    override val street = ""
    override val placeId = ""
    override val houseNumber = ""
    override val postalCode = ""
    override val city = ""
    override val extra = emptyMap<String, String>()
    override val stationCode: StationCode = station.code
    override val dailyRateTrainPassenger: String? = null
    override val dailyRateRegular: String? = null
    override val numberOfFreePublicParkingSpaces: Int? = null
    override val hourlyRateRegular: String? = null
    override val bicycleStock: Int? = null
    override val stopCode: String = ""
    override val stopType: String = ""

    override fun hasValidLocation() = AvoSchemaRegistry.hasValidLocation(this)
    override val stationCodeValue: String get() = AvoSchemaRegistry.stationCodeValue(this)

    @CheckResult override fun asFavoriteLocation(enabled: Boolean, name: String, type: MyLocationType?): AutoCompleteLocation =
        copy(
            isMyLocation = enabled,
            myLocationType = type,
            myLocationName = name
        )

    @CheckResult override fun asRecentLocation(enabled: Boolean): AutoCompleteLocation = copy(isRecentLocation = enabled)
    @CheckResult override fun withId(id: Long?): AutoCompleteLocation = copy(id = id)
    /**
     * Takes the id and the recent and favourite flags from other, but keeps this instance's
     * myLocationType and myLocationName.
     */
    @CheckResult override fun withStoredProperties(other: AutoCompleteLocation): AutoCompleteLocation = copy(
        id = other.id,
        isRecentLocation = other.isRecentLocation,
        isMyLocation = other.isMyLocation,
    )
}
