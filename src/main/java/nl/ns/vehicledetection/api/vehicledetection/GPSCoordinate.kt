/*
 * Carries a latitude and longitude pair, serialized by Gson under those same JSON keys.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

internal data class GPSCoordinate(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
)
