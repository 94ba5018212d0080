/*
 * Serializable response model pairing a meeting point's name with its minutesBefore count.
 */
package nl.ns.core.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceMeetingPointResponse(
    val name: String,
    val minutesBefore: Int,
)
