package nl.ns.feature.taxi.domain.model

/**
 * Details of a booking.
 *
 * @property departureTime formatted departure time
 * @property from origin of the ride
 * @property to destination of the ride
 * @property bookingId id of the booking
 * @property bookingDate formatted booking date
 */
sealed class Booking(
    open val departureTime: String,
    open val from: String,
    open val to: String,
    open val bookingId: String,
    open val bookingDate: String,
) {

    /**
     * Represents a booked taxi and it's details.
     *
     * @param taxiCompanyName Contains the taxi company's name.
     * @param departureTime formatted departure time
     * @param from origin of the ride
     * @param to destination of the ride
     * @param bookingId id of the booking
     * @param bookingDate formatted booking date
     */
    data class BookedBooking(
        val taxiCompanyName: String,
        override val departureTime: String,
        override val from: String,
        override val to: String,
        override val bookingId: String,
        override val bookingDate: String,
    ) : Booking(departureTime, from, to, bookingId, bookingDate)

    /**
     * Represents a cancelled taxi booking.
     *
     * @param cancelledBookingTitle Contains the text informing the user his taxi booking has been cancelled.
     */
    data class CancelledBooking(
        val cancelledBookingTitle: String,
        override val departureTime: String,
        override val from: String,
        override val to: String,
        override val bookingId: String,
        override val bookingDate: String,
    ) : Booking(departureTime, from, to, bookingId, bookingDate)
}
