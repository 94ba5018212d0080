/*
 * Gson-parsed extra details for one location of a given LocationType, with counts and rates
 * arriving as nullable strings.
 */
package nl.ns.lib.places.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each property maps to the JSON key in its annotation, except numberOfFreeRentalBikes, which is
 * filled from the key "rentalBikes".
 */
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
    val locationCode: String?,
) : Serializable {
    companion object
}
