package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

/**
 * Horizontal accuracy is required, while vertical accuracy may be absent and then stays null.
 */
data class LocationAccuracy(
    // The vertical accuracy of the location in meters
    @SerializedName("verticalInMeters") val verticalInMeters: Double? = null,
    // The horizontal accuracy of the location in meters
    @SerializedName("horizontalInMeters") val horizontalInMeters: Double
)
