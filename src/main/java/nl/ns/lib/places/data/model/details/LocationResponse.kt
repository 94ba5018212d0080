/*
 * Turns a location details response into the domain Location, converting the nested link, opening
 * hours and image responses and deriving the open flag, a type-specific extra and a parking space
 * from raw fields. toLocation is the single public entry point and calls the private builders.
 * buildParkingSpace runs both directly and inside the park-and-ride extras, so the same free-space
 * string is parsed more than once. The class is Serializable with a fixed serialVersionUID.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.data.model.Extra
import nl.ns.lib.places.data.model.InfoImageResponse
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.LocationType
import nl.ns.lib.places.data.model.OpeningHoursResponse
import nl.ns.lib.places.data.model.toLink
import nl.ns.lib.places.model.details.Location
import nl.ns.lib.places.model.details.LocationExtra
import nl.ns.lib.places.model.details.LocationExtra.ParkRideExtra.ParkRideFree
import nl.ns.lib.places.model.details.LocationExtra.ParkRideExtra.ParkRidePaid
import nl.ns.lib.places.model.details.LocationExtra.RentalBikeExtra
import nl.ns.lib.places.model.details.PublicParkingSpace
import nl.ns.lib.places.model.details.PublicParkingSpace.AvailableSpaces
import nl.ns.lib.places.model.details.PublicParkingSpace.UnknownSpaces
import java.io.Serializable

/**
 * Represents details response for certain location.
 */
@JsonClass
class LocationResponse(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("lat")
    var lat: Double = 0.0,
    @SerializedName("lng")
    var lng: Double = 0.0,
    @SerializedName("open")
    val open: String? = null,
    @SerializedName("link")
    var link: LinkResponse? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("openingHours")
    var openingHours: List<OpeningHoursResponse> = emptyList(),
    @SerializedName("infoImages")
    var infoImages: List<InfoImageResponse> = emptyList(),
    @SerializedName("infoUrl")
    val infoUrl: String? = null,
    @SerializedName("extra")
    private val extra: Extra? = null
) : Serializable {
    companion object {
        /**
         * Fixed so that serialized instances stay readable while the field layout remains
         * compatible.
         */
        private const val serialVersionUID = 4145273225226101525L
    }

    private fun buildLocationExtra(): LocationExtra? {
        // Selects the extra by extra.type; a null extra or any other type yields no extra. Numeric
        // strings go through toInt or toBigDecimal, which throw NumberFormatException on
        // non-numeric text.
        return when (extra?.type) {
            LocationType.OV_FIETS -> RentalBikeExtra(
                rentalBikeLocationCode = extra.locationCode,
                numberOfFreeRentalBikes = extra.numberOfFreeRentalBikes?.toInt()
            )
            LocationType.PARK_RIDE_PAID -> ParkRidePaid(
                parkRideFreeLocationCode = extra.locationCode,
                publicParkingPaidSpace = buildParkingSpace(),
                dailyRateForTrainPassenger = extra.dailyRateTrainPassenger?.toBigDecimal(),
                hourlyRateRegular = extra.hourlyRateRegular?.toBigDecimal(),
                dailyRateRegular = extra.dailyRateRegular?.toBigDecimal()
            )
            LocationType.PARK_RIDE_FREE -> ParkRideFree(
                parkRideFreeLocationCode = extra.locationCode,
                publicParkingFreeSpace = buildParkingSpace()
            )
            else -> null
        }
    }

    private fun buildParkingSpace(): PublicParkingSpace? = extra?.numberOfFreePublicParkingSpaces?.let {
        // Any hyphen marks the count as unknown: "-" gives UnknownSpaces while "12" gives
        // AvailableSpaces(12). A null count or a null extra gives null.
        if (it.contains("-")) {
            UnknownSpaces
        } else {
            AvailableSpaces(it.toInt())
        }
    }

    /**
     * Only a case-insensitive "yes" counts as open; null or any other text means closed.
     */
    private fun isOpen() = open.equals("Yes", ignoreCase = true)

    fun toLocation(): Location = Location(
        name = name,
        lat = lat,
        lng = lng,
        isOpen = isOpen(),
        link = link?.toLink(),
        description = description,
        openingHours = openingHours.map { it.toOpeningHours() },
        infoImages = infoImages.map { it.toInfoImage() },
        infoUrl = infoUrl,
        extra = buildLocationExtra(),
        parkingSpace = buildParkingSpace()
    )
}
