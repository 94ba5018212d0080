/*
 * Serializable request body for starting a booking; four fields are nullable, and two of them have
 * defaults.
 */
package nl.ns.lib.sharedmodality.data.use.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartBookingRequest(
    val bookingContext: String,
    val provider: String,
    @SerialName("location") val userLocation: LocationRequest? = null,
    val modalityType: String,
    val sharedModalityLocation: LocationRequest,
    val pushId: String?,
    val licensePlate: String?,
    val termsAcceptedFirstTime: Boolean? = false
)
