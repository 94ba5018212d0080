/*
 * Decodes the bookings payload into its required list of category responses.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TaxiBookingsResponse(
    val categories: List<BookingListCategoryResponse>,
)
