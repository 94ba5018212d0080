/*
 * Models a taxi booking as either booked, carrying the taxi company name, or cancelled, carrying a
 * cancellation title. The sealed base holds the trip time, places, booking ID and booking date
 * shared by both.
 */
package nl.ns.plugin.taxi.booking.domain.model

/**
 * Being sealed, an exhaustive when over Booking needs only these two subtypes and no else branch.
 */
sealed class Booking(
    open val departureTime: String,
    open val from: String,
    open val to: String,
    open val bookingId: String,
    open val bookingDate: String,
) {
    data class BookedBooking(
        val taxiCompanyName: String,
        override val departureTime: String,
        override val from: String,
        override val to: String,
        override val bookingId: String,
        override val bookingDate: String,
    ) : Booking(departureTime, from, to, bookingId, bookingDate)

    data class CancelledBooking(
        val cancelledBookingTitle: String,
        override val departureTime: String,
        override val from: String,
        override val to: String,
        override val bookingId: String,
        override val bookingDate: String,
    ) : Booking(departureTime, from, to, bookingId, bookingDate)
}
