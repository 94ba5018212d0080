/*
 * Holds one date's bookings; each element decodes via BookingListBookingResponseSerializer, not
 * BookingResponse's default serializer.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BookingsPerDateResponse(
    val date: String,
    val bookings: List<
        @Serializable(with = BookingListBookingResponseSerializer::class)
        BookingResponse,
    >,
)
