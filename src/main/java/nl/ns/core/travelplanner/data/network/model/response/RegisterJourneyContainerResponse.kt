/*
 * Register-journey details read from the planner answer; @SerialName maps the wire keys url and
 * searchUrl onto clearer property names.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * bicycleReservationRequired has no default value, so an answer that lacks it fails to decode.
 */
@Serializable
data class RegisterJourneyContainerResponse(
    @SerialName("url")
    val registerJourneyUrl: String? = null,
    @SerialName("searchUrl")
    val registerAnotherJourneyUrl: String? = null,
    @SerialName("status")
    val status: RegisterJourneyStatusResponse?,
    @SerialName("availability")
    val availability: RegisterJourneyAvailabilityResponse? = null,
    @SerialName("bicycleReservationRequired")
    val bicycleReservationRequired: Boolean,
)
