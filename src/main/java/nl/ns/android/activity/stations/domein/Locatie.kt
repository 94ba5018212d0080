/*
 * Models a location read by Gson, with its position, open state, hours, images and an optional raw
 * extra block. getExtra turns that block into a typed LocationExtra chosen by its type and parses
 * the text fields into numbers. A type with no branch gives null.
 */
package nl.ns.android.activity.stations.domein

import com.google.gson.annotations.SerializedName
import nl.ns.android.activity.stations.domein.LocationExtra.ParkRideExtra.ParkRideFree
import nl.ns.android.activity.stations.domein.LocationExtra.ParkRideExtra.ParkRidePaid
import nl.ns.android.activity.stations.domein.LocationExtra.RentalBikeExtra
import nl.ns.android.activity.stations.domein.PublicParkingSpace.AvailableSpaces
import nl.ns.android.activity.stations.domein.PublicParkingSpace.UnknownSpaces
import nl.ns.android.domein.autocomplete.Type
import nl.ns.commonandroid.reisplanner.Link
import java.io.Serializable

@Suppress("SerialVersionUIDInSerializableClass")
class Locatie(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("lat")
        var lat: Double = 0.0,
        @SerializedName("lng")
        var lng: Double = 0.0,
        @SerializedName("open")
        val open: String? = null,
        @SerializedName("link")
        var link: Link? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("openingHours")
        var openingHours:  List<Openingstijd> = arrayListOf(),
        @SerializedName("infoImages")
        var infoImages:  List<InfoImage> = arrayListOf(),
        @SerializedName("infoUrl")
        val infoUrl: String? = null,
        @SerializedName("extra")
        private val extra: Extra? = null,
        @SerializedName("type")
        val type: Type? = null
) : Serializable {

    // A "-" in the free space count means the number of spaces is unknown
    private val parkingSpaces: PublicParkingSpace?
        get() = extra?.numberOfFreePublicParkingSpaces?.let {
            // Any text containing "-" means unknown. Otherwise toInt parses it, so "12" gives
            // AvailableSpaces(12), while text that is not a number throws NumberFormatException.
            if (it.contains("-")) {
                UnknownSpaces
            } else {
                AvailableSpaces(it.toInt())
            }
        }

    fun getExtra(): LocationExtra? = extra?.let {
        // The type can still be missing after deserialization
        when (it.type as LocationType?) {
            LocationType.PARK_RIDE_FREE -> ParkRideFree(it.locationCode, parkingSpaces)

            // Each rate is parsed with toBigDecimal only when it is present, so "2.50" becomes
            // 2.50 and a missing rate stays null.
            LocationType.PARK_RIDE_PAID -> ParkRidePaid(it.locationCode, parkingSpaces,
                    it.dailyRateTrainPassenger?.toBigDecimal(),
                    it.hourlyRateRegular?.toBigDecimal(),
                    it.dailyRateRegular?.toBigDecimal()
            )

            // The !! requires a bike count for this type, and the text is parsed as a whole
            // number.
            LocationType.OV_FIETS -> RentalBikeExtra(it.locationCode, it.numberOfFreeRentalBikes!!.toInt())

            else -> null
        }
    }

    val isOpen: Boolean
        get() = "Yes".equals(open, ignoreCase = true)


    fun hasLatLng(): Boolean {
        // A value of exactly 0.0 in either coordinate counts as no position, which matches the
        // constructor defaults.
        return lat != 0.0 && lng != 0.0
    }

    fun hasOpeningHours(): Boolean {
        return !openingHours.isEmpty()
    }

    companion object {
        private val serialVersionUID = 4145273225226101525L
    }
}
