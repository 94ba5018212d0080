package nl.ns.lib.places.model.autocomplete

import androidx.annotation.CheckResult
import nl.ns.lib.locations.StationCode
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.WelneTiaLocationId
import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.details.InfoImage
import nl.ns.lib.places.model.link.InfoLink
import java.io.Serializable

/**
 * NOTE: Any new field needs to be aware of equality.
 */
interface AutoCompleteLocation : Serializable {
    /**
     * Every field used in key must keep equality meaningful; the id is not part of key.
     */
    val id: Long?
    val description: String
    val lat: Double
    val lng: Double
    val identifiers: List<String>
    val type: PlaceType
    val street: String
    val houseNumber: String
    val postalCode: String
    val city: String
    val stopCode: String
    val stopType: String
    val placeId: String
    val dailyRateRegular: String?
    val dailyRateTrainPassenger: String?
    val hourlyRateRegular: String?
    val bicycleStock: Int?
    val numberOfFreePublicParkingSpaces: Int?
    val name: String
    val isRecentLocation: Boolean
    val infoLinks: List<InfoLink>
    val openingHours: List<OpeningHours>
    val isMyLocation: Boolean
    val myLocationName: String
    val myLocationType: MyLocationType?
    /** This location may NOT be displayed to the user. Accidental leaking of this value is not allowed. */
    val stationCode: StationCode?
    /** This location may NOT be displayed to the user. Accidental leaking of this value is not allowed. Reserved for additional information. */
    val extra: Map<String, String>
    /**
     * This value may NOT be displayed to the user. Accidental leaking of this value is not allowed.
     */
    @Suppress("kotlin:S6507")
    @Deprecated("Only used in Avo")
    val stationCodeValue: String
        get() = stationCode?.value ?: ""

    val infoImages: List<InfoImage>
    /** Returns true when location being set is either a welneTia location ([welneTiaLocationId]), stopCode, poi (place id), or Coordinates */
    @Deprecated("Only used in Avo")
    fun hasValidLocation(): Boolean =
        welneTiaLocationId != null || stopCode.isNotBlank() || placeId.isNotBlank() || (lat != 0.0 && lng != 0.0)
    /**
     * Declared after hasValidLocation, which reads it.
     */
    val welneTiaLocationId: WelneTiaLocationId?

    /** Returns a copy with its id set to the given value */
    @CheckResult
    fun withId(id: Long?): AutoCompleteLocation

    /**
     * A new [AutoCompleteLocation] is returned with the 'stored properties' included.
     * @param [other] the location to get the properties from
     */
    @CheckResult
    fun withStoredProperties(other: AutoCompleteLocation): AutoCompleteLocation

    /** Returns a copy with isRecentLocation set to [enabled] */
    @CheckResult
    fun asRecentLocation(enabled: Boolean = true): AutoCompleteLocation

    /** Returns a copy with all location parameters set (enabled, name, type) */
    @CheckResult
    fun asFavoriteLocation(enabled: Boolean, name: String, type: MyLocationType? = null): AutoCompleteLocation
}
