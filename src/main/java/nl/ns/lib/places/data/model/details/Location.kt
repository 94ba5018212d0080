/*
 * Location is a Gson-mapped, Java-serializable place that carries a name, coordinates, opening
 * status, links, images and opening hours. Its raw extra data stays private and is exposed only
 * through getExtra, which turns it into a typed LocationExtra chosen by the location type and uses
 * resolveParkingSpace for parking counts. Equality and hashing depend on the name alone.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import nl.ns.framework.json.JsonClass
import nl.ns.lib.domain_common.model.OpeningHours
import nl.ns.lib.places.data.model.Extra
import nl.ns.lib.places.data.model.InfoImage
import nl.ns.lib.places.data.model.LinkResponse
import nl.ns.lib.places.data.model.LocationExtra
import nl.ns.lib.places.data.model.LocationType
import nl.ns.lib.places.data.model.PublicParkingSpace
import java.io.Serializable

@JsonClass
class Location(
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
    var openingHours: MutableList<OpeningHours> = mutableListOf(),
    @SerializedName("infoImages")
    var infoImages: MutableList<InfoImage> = mutableListOf(),
    @SerializedName("infoUrl")
    val infoUrl: String? = null,
    @SerializedName("extra")
    private val extra: Extra? = null,
) : Serializable {

    fun hasLatLng(): Boolean {
        // A coordinate of exactly 0.0 on either axis counts as missing, so a point on the equator
        // or prime meridian reports false.
        return lat.compareTo(0.0) != 0 && lng.compareTo(0.0) != 0
    }

    fun hasOpeningHours(): Boolean {
        return openingHours.isNotEmpty()
    }

    val isOpen: Boolean
        get() = "Yes".equals(open, ignoreCase = true)

    private fun resolveParkingSpace(): PublicParkingSpace? {
        // Returns null when there is no extra or no parking count; text containing "-" becomes
        // UnknownSpaces, otherwise it is parsed as an integer, e.g. "12" gives
        // AvailableSpaces(12).
        return extra?.numberOfFreePublicParkingSpaces?.let { numberOfFreePublicParkingSpaces ->
            if (numberOfFreePublicParkingSpaces.contains("-")) {
                PublicParkingSpace.UnknownSpaces
            } else {
                numberOfFreePublicParkingSpaces.toInt().let { PublicParkingSpace.AvailableSpaces(it) }
            }
        }
    }

    fun getExtra(): LocationExtra? {
        val extra = extra ?: return null
        // Only rental-bike, free and paid park-and-ride types produce an extra; any other type
        // gives null.
        return when (extra.type) {
            LocationType.OV_FIETS -> {
                LocationExtra.RentalBikeExtra(
                    rentalBikeLocationCode = extra.locationCode,
                    numberOfFreeRentalBikes = extra.numberOfFreeRentalBikes?.toInt()
                )
            }
            LocationType.PARK_RIDE_FREE -> {
                LocationExtra.ParkRideExtra.ParkRideFree(
                    parkRideFreeLocationCode = extra.locationCode,
                    publicParkingFreeSpace = resolveParkingSpace()
                )
            }
            LocationType.PARK_RIDE_PAID -> {
                LocationExtra.ParkRideExtra.ParkRidePaid(
                        parkRideFreeLocationCode = extra.locationCode,
                        publicParkingPaidSpace = resolveParkingSpace(),
                        dailyRateForTrainPassenger = extra.dailyRateTrainPassenger?.toBigDecimal(),
                        hourlyRateRegular = extra.hourlyRateRegular?.toBigDecimal(),
                        dailyRateRegular = extra.dailyRateRegular?.toBigDecimal()
                )
            }
            else -> null
        }
    }

    /**
     * Two locations with the same name are equal even when coordinates or other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Location

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, and the multiply by 31 keeps the hash a pure function of the
        // name, matching equals.
        var result = name?.hashCode() ?: 0
        result = 31 * result
        return result
    }

    companion object {
        /**
         * A fixed version number lets Java serialization accept stored instances without
         * recomputing one from the class shape.
         */
        private const val serialVersionUID = 4145273225226101525L
    }
}
