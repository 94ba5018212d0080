/*
 * Gson model for location accuracy in meters, where the horizontal value is required and the
 * vertical value may be null.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

internal data class LocationAccuracy(
    @SerializedName("verticalInMeters")
    val verticalInMeters: Double? = null,
    @SerializedName("horizontalInMeters")
    val horizontalInMeters: Double,
)
