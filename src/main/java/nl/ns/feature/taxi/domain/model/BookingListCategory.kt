package nl.ns.feature.taxi.domain.model

/**
 * Represents the category of bookings.
 *
 * @param category Contains the booking category.
 * @param title Contains the title of the category.
 * @param noBookingsTitle Contains the title to show when there are no bookings.
 * @param noBookingsText Contains the text to show when there are no bookings.
 * @param bookingsPerDate Contains a list of bookings per date.
 */
data class BookingListCategory(
    val category: String,
    val title: String,
    val noBookingsTitle: String,
    val noBookingsText: String,
    val bookingsPerDate: List<BookingsPerDate>,
)
