/*
 * Serializable model holding one booking-info record.
 */
package nl.ns.lib.travelassistance.booking.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key statusCustomerDescription fills status, which is null when absent; name and
 * needAssistance are required.
 */
@Serializable
internal data class TravelAssistanceBookingInfoResponse(
    val name: String,
    val needAssistance: Boolean,
    @SerialName("statusCustomerDescription")
    val status: String? = null,
)
