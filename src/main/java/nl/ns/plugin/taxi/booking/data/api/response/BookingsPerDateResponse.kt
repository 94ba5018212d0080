package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One date with its bookings; the date stays a raw string, so parsing and validation happen
 * wherever it is consumed.
 */
@Serializable
data class BookingsPerDateResponse(
    @SerialName("date")
    val date: String,
    // Each booking is decoded through the booking-list specific serializer
    @SerialName("bookings")
    val bookings: List<@Serializable(with = BookingListBookingResponseSerializer::class) BookingResponse>,
)
