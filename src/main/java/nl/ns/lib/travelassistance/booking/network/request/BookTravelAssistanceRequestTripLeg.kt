/*
 * Describes one trip leg of a travel assistance booking request, serializable through
 * kotlinx.serialization.
 */
package nl.ns.lib.travelassistance.booking.network.request

import kotlinx.serialization.Serializable

/**
 * needAssistance is the only mutable property, and stationUic may be null.
 */
@Serializable
internal data class BookTravelAssistanceRequestTripLeg(
    val tripLegIndex: String,
    val stationUic: String?,
    val serviceTypeIds: List<String>,
    var needAssistance: Boolean,
)
