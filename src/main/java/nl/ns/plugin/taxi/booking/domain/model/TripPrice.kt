/*
 * A serializable value that pairs a display text with a price in cents.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class TripPrice(
    val text: String,
    val priceInCents: Int,
) : Serializable
