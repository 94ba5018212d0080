/*
 * Carries required seat and bicycle flags, plus an optional bicycle-place count read from
 * numberOfBicyclePlaces, which is null when the key is absent.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterJourneyAvailabilityResponse(
    val seats: Boolean,
    val bicycle: Boolean,
    @SerialName("numberOfBicyclePlaces")
    val availableBicyclePlaces: Int? = null
)
