/*
 * Deserializes the bookings list reply into its categories, keeping their JSON order.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TaxiBookingsResponse(
    val categories: List<BookingListCategoryResponse>
)
