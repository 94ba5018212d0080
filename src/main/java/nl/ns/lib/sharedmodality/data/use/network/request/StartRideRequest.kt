/*
 * Request body for starting a ride, serialized with kotlinx. userLocation is written under the
 * JSON key "location", and pushId may be null.
 */
package nl.ns.lib.sharedmodality.data.use.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartRideRequest(
    val bookingContext: String,
    val provider: String,
    @SerialName("location") val userLocation: LocationRequest,
    val modalityType: String,
    val sharedModalityLocation: LocationRequest,
    val pushId: String?,
)
