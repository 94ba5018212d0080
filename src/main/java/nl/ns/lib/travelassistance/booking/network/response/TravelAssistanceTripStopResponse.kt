/*
 * Serializable trip stop data; an omitted track field decodes as null.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.Serializable

@Serializable
data class TravelAssistanceTripStopResponse(
    val type: String,
    val dateTime: String,
    val station: String,
    val track: String? = null,
)
