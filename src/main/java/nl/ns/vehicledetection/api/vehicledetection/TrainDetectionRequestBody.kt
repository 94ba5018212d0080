/*
 * Gson request body carrying a list of user locations, Wi-Fi endpoints and a nullable push id.
 */
package nl.ns.vehicledetection.api.vehicledetection

import com.google.gson.annotations.SerializedName

/**
 * The Wi-Fi endpoints default to an empty list when this is built in Kotlin without them.
 */
internal data class TrainDetectionRequestBody(
    @SerializedName("locations")
    val locations: List<UserLocation>,
    @SerializedName("wifiEndpoints")
    val wifiEndpoints: List<WifiEndpoint> = emptyList(),
    @SerializedName("pushId")
    val pushId: String?,
)
