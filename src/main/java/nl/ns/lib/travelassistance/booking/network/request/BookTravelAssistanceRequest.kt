/*
 * Request body, serialized with kotlinx.serialization, for booking travel assistance on a trip and
 * its service points.
 */
package nl.ns.lib.travelassistance.booking.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class BookTravelAssistanceRequest(
    val reconstructionId: String,
    val tripRequestId: Int,
    var meetingPoint: String? = null,
    val supportToolIds: List<String>,
    val bookingConfirmation: Boolean,
    val services: List<BookTravelAssistanceServicePointRequest>
)
