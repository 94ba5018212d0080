/*
 * Decodes a trip price as text plus an integer count of cents.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class TripPriceResponse(
    val text: String,
    val priceInCents: Int,
)
