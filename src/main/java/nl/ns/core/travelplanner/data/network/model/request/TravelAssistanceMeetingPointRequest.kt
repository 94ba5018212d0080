/*
 * A travel assistance meeting point sent in a request: its name and a number of minutes.
 */
package nl.ns.core.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceMeetingPointRequest(
    val name: String,
    val minutesBefore: Int,
)
