/*
 * Groups the bookings that share one date, with the date kept as text.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingsPerDate(
    val date: String,
    val bookings: List<Booking>,
)
