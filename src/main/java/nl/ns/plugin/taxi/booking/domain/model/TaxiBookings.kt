/*
 * Holds taxi bookings grouped as a list of categories.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class TaxiBookings(
    val categories: List<BookingListCategory>,
)
