package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName
import hirondelle.date4j.DateTime

/**
 * A single location sample: coordinate, bearing in degrees, speed in m/s, accuracy and timestamp.
 * All fields are non-null in Kotlin.
 */
data class UserLocation(
    @SerializedName("gpsCoordinate") val gpsCoordinate: GPSCoordinate,
    // The bearing, in degrees
    @SerializedName("bearing") val bearing: Double,
    // The speed (in m/s) of the user
    @SerializedName("speed") val speed: Double,
    @SerializedName("accuracy") val accuracy: LocationAccuracy,
    @SerializedName("dateTime") val dateTime: DateTime
)
