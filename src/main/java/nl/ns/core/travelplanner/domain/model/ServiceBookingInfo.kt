package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

/**
 * Represents extra services information for a trip leg.
 *
 */
data class ServiceBookingInfo(
    val name: String,
    val tripLegIndex: String,
    val stationUic: String? = null,
    val serviceTypeIds: List<String>,
    val defaultAssistanceValue: Boolean,
    val canChangeAssistance: Boolean,
    val message: String? = null,
) : Serializable
