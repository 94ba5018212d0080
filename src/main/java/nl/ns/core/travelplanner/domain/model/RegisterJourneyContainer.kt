/*
 * Bundles registration links, status and availability, and its property types (an enum and
 * RegisterJourneyAvailability) are also java.io.Serializable.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class RegisterJourneyContainer(
    val registerJourneyUrl: String? = null,
    val registerAnotherJourneyUrl: String?,
    val status: RegisterJourneyStatus,
    val availability: RegisterJourneyAvailability? = null,
    val bicycleReservationRequired: Boolean
) : Serializable
