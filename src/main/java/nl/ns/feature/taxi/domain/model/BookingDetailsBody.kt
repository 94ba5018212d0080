/*
 * Pairs an optional screen title with a trip price given as text and whole cents.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class BookingDetailsBody(
    val screenTitle: String? = null,
    val tripPrice: TripPrice
) : Serializable {

    data class TripPrice(
        val text: String,
        val priceInCents: Int
    ) : Serializable
}
