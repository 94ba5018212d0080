/*
 * Gson model of one location sample with its coordinate, bearing, speed, accuracy and date4j
 * timestamp.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

import hirondelle.date4j.DateTime

/**
 * A list of these forms the locations of TrainDetectionRequestBody.
 */
internal data class UserLocation(
    @SerializedName("gpsCoordinate")
    val gpsCoordinate: GPSCoordinate,
    @SerializedName("bearing")
    val bearing: Double,
    @SerializedName("speed")
    val speed: Double,
    @SerializedName("accuracy")
    val accuracy: LocationAccuracy,
    @SerializedName("dateTime")
    val dateTime: DateTime,
)
