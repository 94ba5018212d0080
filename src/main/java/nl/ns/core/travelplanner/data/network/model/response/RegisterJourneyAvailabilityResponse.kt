/*
 * Serializable response with flags for seat and bicycle availability when registering a journey.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key numberOfBicyclePlaces fills availableBicyclePlaces, which stays null when that key
 * is absent.
 */
@Serializable
data class RegisterJourneyAvailabilityResponse(
    @SerialName("seats")
    val seats: Boolean,
    @SerialName("bicycle")
    val bicycle: Boolean,
    @SerialName("numberOfBicyclePlaces")
    val availableBicyclePlaces: Int? = null
)
