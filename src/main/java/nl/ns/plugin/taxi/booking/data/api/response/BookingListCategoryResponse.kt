/*
 * Serializable booking-list category with its title, the no-bookings title and text, and bookings
 * grouped per date.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BookingListCategoryResponse(
    val category: String,
    val title: String,
    val noBookingsTitle: String,
    val noBookingsText: String,
    val bookingsPerDate: List<BookingsPerDateResponse>
)
