/*
 * Booking details body; title defaults to null, but tripPrice must be present when decoding.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class BookingDetailsBodyResponse(
    val screenTitle: TextResponse? = null,
    val tripPrice: TripPriceResponse
)
