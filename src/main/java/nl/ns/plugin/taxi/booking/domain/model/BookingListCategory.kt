/*
 * Groups a category's bookings by date, with a title and texts for having no bookings.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingListCategory(
    val category: String,
    val title: String,
    val noBookingsTitle: String,
    val noBookingsText: String,
    val bookingsPerDate: List<BookingsPerDate>,
)
