/*
 * Gson maps the two fields to the JSON keys macAddress and signalStrength.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

data class WifiEndpoint(
    @SerializedName("macAddress") val macAddress: String,
    @SerializedName("signalStrength") val signalStrength: Double
)
