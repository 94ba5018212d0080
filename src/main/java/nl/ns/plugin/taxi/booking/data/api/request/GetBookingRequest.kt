/*
 * Request body whose fields serialize under their own names; id may be null, and bookingDate is a
 * plain string.
 */
package nl.ns.plugin.taxi.booking.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class GetBookingRequest(
    val id: String?,
    val bookingDate: String,
)
