/*
 * Holds a location's extra details as Gson reads them under the serialized names, and it can be
 * passed whole as a Serializable. Counts and rates stay as text, and Locatie parses them into
 * numbers.
 */
package nl.ns.android.activity.stations.domein

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Extra(
        @SerializedName("type")
        val type: LocationType,
        @SerializedName("numberOfFreePublicParkingSpaces")
        val numberOfFreePublicParkingSpaces: String?,
        @SerializedName("dailyRateTrainPassenger")
        val dailyRateTrainPassenger: String?,
        @SerializedName("hourlyRateRegular")
        val hourlyRateRegular: String?,
        @SerializedName("dailyRateRegular")
        val dailyRateRegular: String?,
        @SerializedName("rentalBikes")
        val numberOfFreeRentalBikes: String?,
        @SerializedName("locationCode")
        val locationCode: String?
) : Serializable {
    companion object {
        private val serialVersionUID = -6791851040210647333L
    }
}
