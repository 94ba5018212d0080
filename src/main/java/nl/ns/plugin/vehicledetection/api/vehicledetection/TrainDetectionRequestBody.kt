package nl.ns.plugin.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName
import nl.ns.vehicledetection.api.vehicledetection.WifiEndpoint

/**
 * Detection input: one or more user locations. WiFi endpoints default to an empty list when built
 * in Kotlin, and the push identifier may be null.
 */
data class TrainDetectionRequestBody(
    // List of the user location(s)
    @SerializedName("locations") val locations: List<UserLocation>,
    // List of the supplied WiFi endpoints
    @SerializedName("wifiEndpoints") val wifiEndpoints: List<WifiEndpoint> = listOf(),
    // Push identifier of the device
    @SerializedName("pushId") val pushId: String?
)
