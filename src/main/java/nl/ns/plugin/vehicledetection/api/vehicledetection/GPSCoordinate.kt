package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are fixed by the serialized names, so renaming a property does not change the wire
 * format.
 */
data class GPSCoordinate(
    // The latitude (in degrees)
    @SerializedName("latitude") val latitude: Double,
    // The longitude (in degrees)
    @SerializedName("longitude") val longitude: Double
)
