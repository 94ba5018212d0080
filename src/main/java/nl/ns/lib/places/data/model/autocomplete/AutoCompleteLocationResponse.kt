/*
 * Maps one autocomplete place from JSON into the domain AutoCompleteLocation. Every constructor
 * parameter has a default, so the object can be built with empty strings, zero coordinates, empty
 * lists, an empty map and a null location id. toAutoCompleteLocation builds a
 * BasicAutoCompleteLocation by converting each nested response and by reading station, stop, bike,
 * rate and parking details out of the extra map through the derived properties below.
 */
package nl.ns.lib.places.data.model.autocomplete

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.locations.StationCode
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.InfoLinkResponse
import nl.ns.lib.places.data.model.WelneTiaLocationIdResponse
import nl.ns.lib.places.data.model.OpeningHoursResponse
import nl.ns.lib.places.data.model.toInfoLink
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.model.autocomplete.BasicAutoCompleteLocation

@JsonClass
data class AutoCompleteLocationResponse(
    @SerializedName("type")
    val type: PlaceType = PlaceType.UNKNOWN,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lng")
    val lng: Double = 0.0,
    @SerializedName("identifiers")
    val identifiers: List<String> = emptyList(),
    @SerializedName("description")
    val description: String = "",
    @SerializedName("openingHours")
    val openingHours: List<OpeningHoursResponse> = emptyList(),
    @SerializedName("placeId")
    val placeId: String = "",
    @SerializedName("welneTiaLocationId")
    val welneTiaLocationId: WelneTiaLocationIdResponse? = null,
    @SerializedName("infoImages")
    val infoImages: List<InfoImageResponse> = emptyList(),
    @SerializedName("infoLinks")
    val infoLinks: List<InfoLinkResponse> = emptyList(),
    @SerializedName("street")
    val street: String = "",
    @SerializedName("houseNumber")
    val houseNumber: String = "",
    @SerializedName("postalCode")
    val postalCode: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("extra")
    val extra: Map<String, String> = emptyMap()
) : Serializable {

    /**
     * Nested lists are mapped element by element, so an empty list stays empty, and
     * welneTiaLocationId stays null when absent. The derived extra values are computed on each
     * read, not cached.
     */
    fun toAutoCompleteLocation(): AutoCompleteLocation = BasicAutoCompleteLocation(
        placeId = placeId,
        welneTiaLocationId = welneTiaLocationId?.toWelneTiaLocationId(),
        description = description,
        lat = lat,
        lng = lng,
        openingHours = openingHours.map { it.toOpeningHours() },
        infoImages = infoImages.map { it.toInfoImage() },
        infoLinks = infoLinks.map { it.toInfoLink() },
        identifiers = identifiers,
        type = type,
        extra = extra,
        street = street,
        houseNumber = houseNumber,
        postalCode = postalCode,
        city = city,
        stationCode = stationCode,
        stopCode = stopCode,
        stopType = stopType,
        bicycleStock = bicycleStock,
        hourlyRateRegular = hourlyRateRegular,
        dailyRateRegular = dailyRateRegular,
        dailyRateTrainPassenger = dailyRateTrainPassenger,
        numberOfFreePublicParkingSpaces = numberOfFreePublicParkingSpaces,
        name = name
    )

    /**
     * Converts only when extra has a stationCode entry; without one the result is null and
     * toStationCode is never called.
     */
    val stationCode: StationCode?
        get() = extra[KEY_STATION_CODE]?.let {
            StationCode.toStationCode(it)
        }

    /**
     * A missing stop code or stop type becomes an empty string, whereas the rate values below stay
     * null when absent.
     */
    val stopCode: String
        get() = extra[KEY_STOP_CODE].orEmpty()

    val stopType: String
        get() = extra[KEY_STOP_TYPE].orEmpty()

    /**
     * A value such as "12" yields 12 and an absent key yields null, but a non-numeric value makes
     * toInt throw NumberFormatException.
     */
    val bicycleStock: Int?
        get() = extra[KEY_RENTAL_BIKES]?.toInt()

    /**
     * Rates are handed on as the raw strings from extra, without parsing.
     */
    val dailyRateTrainPassenger: String?
        get() = extra[KEY_DAILY_RATE_TRAIN_PASSENGER]

    val dailyRateRegular: String?
        get() = extra[KEY_DAILY_RATE_REGULAR]

    val hourlyRateRegular: String?
        get() = extra[KEY_HOURLY_RATE_REGULAR]

    /**
     * Parsed like bicycleStock: "40" gives 40, a missing key gives null, and non-numeric text
     * throws.
     */
    val numberOfFreePublicParkingSpaces: Int?
        get() = extra[KEY_NUMBER_OF_FREE_PUBLIC_PARKING_SPACES]?.toInt()

    /**
     * Keys looked up in the extra map; the stop code is stored under the plain key code.
     */
    companion object {
        // Pins the Java serialization version identifier instead of letting the JVM compute one
        // from the class structure.
        private const val serialVersionUID = 642997159862909648L
        private const val KEY_STATION_CODE = "stationCode"
        private const val KEY_STOP_CODE = "code"
        private const val KEY_STOP_TYPE = "stopType"
        private const val KEY_RENTAL_BIKES = "rentalBikes"
        private const val KEY_DAILY_RATE_TRAIN_PASSENGER = "dailyRateTrainPassenger"
        private const val KEY_DAILY_RATE_REGULAR = "dailyRateRegular"
        private const val KEY_HOURLY_RATE_REGULAR = "hourlyRateRegular"
        private const val KEY_NUMBER_OF_FREE_PUBLIC_PARKING_SPACES = "numberOfFreePublicParkingSpaces"
    }
}
