/*
 * Groups bookings under a single date string, and the list can be empty.
 */
package nl.ns.feature.taxi.domain.model

data class BookingsPerDate(
    val date: String,
    val bookings: List<Booking>,
)
