/*
 * Serializable form of one service point within a travel assistance booking request, with a
 * nullable station UIC.
 */
package nl.ns.lib.travelassistance.booking.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class BookTravelAssistanceServicePointRequest(
    val tripLegIndex: String,
    val stationUic: String?,
    val serviceTypeIds: List<String>,
    var needAssistance: Boolean
)
