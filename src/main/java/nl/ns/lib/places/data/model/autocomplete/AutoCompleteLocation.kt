package nl.ns.lib.places.data.model.autocomplete

import java.io.Serializable
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.InfoLinkResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import nl.ns.lib.places.data.model.OpeningHoursResponse
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.Origin
import nl.ns.lib.places.model.PlaceType

/**
 * Represents the interface for an autocomplete location.
 */
interface AutoCompleteLocation : Serializable {
    /** The score of the location. */
    var score: Int

    /** The name of the location. */
    val name: String

    /** The street of the location. */
    val street: String

    /** The city of the location. */
    val city: String

    /** The postal code of the location. */
    val postalCode: String

    /** The description of the location. */
    val description: String

    /** The house number of the location. */
    val houseNumber: String

    /** The extra attribute of the location. */
    val extra: Map<String, String>

    /** The type of the location. */
    val type: PlaceType

    /** The latitude of the location. */
    val lat: Double

    /** The longitude of the location. */
    val lng: Double

    /** The list of identifiers of the location. */
    val identifiers: List<String>

    /** The link to the location. */
    val link: LinkResponse?

    /** The code of the stop. */
    val stopCode: String

    /** The type of the stop. */
    val stopType: String

    /** The list of info images of the location. */
    val infoImages: List<InfoImageResponse>

    /** The list of info links of the location. */
    val infoLinks: List<InfoLinkResponse>

    /** The ID of the nearby location. */
    val welneTiaLocationId: WelneTiaLocationIdResponse?

    /** The rate for hourly regular tickets of the location. */
    val hourlyRateRegular: String?

    /** The rate for daily regular tickets of the location. */
    val dailyRateRegular: String?

    /** The rate for daily train passenger tickets of the location. */
    val dailyRateTrainPassenger: String?

    /** The stock of bicycles at the location. */
    val bicycleStock: Int?

    /** The number of free public parking spaces at the location. */
    val numberOfFreePublicParkingSpaces: Int?

    /** The opening hours of the location. */
    val openingHours: List<OpeningHoursResponse>

    /** The ID of the location. */
    var id: Long?

    /** The place ID of the location. */
    val placeId: String

    /** The origin of the location. */
    var origin: Origin

    /** Checks if the location has non-zero coordinates. */
    fun hasValidLocation() = lat != 0.0 && lng != 0.0

    /** Indicates if the location is my location. */
    var isMyLocation: Boolean

    /** Indicates if the location is a recent location. */
    var isRecentLocation: Boolean

    /** The station code of the location. */
    val stationCode: String?

    /** Returns the station code value or an empty string if it's null. */
    val stationCodeValue: String
        get() = stationCode.orEmpty()

    /** The type of my location. */
    var myLocationType: MyLocationType?

    /** The name of my location. */
    var myLocationName: String?
}
