/*
 * Decodes a meeting point's name and an integer minute count; neither field has a default, so
 * decoding needs both.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceMeetingPointResponse(
    val name: String,
    val minutesBefore: Int
)
