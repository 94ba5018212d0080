/*
 * Serializable selected-card data holding title, formattedCardNumber and cardNumber as strings,
 * each required since none has a default.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class BookingListSelectedCardResponse(
    val title: String,
    val formattedCardNumber: String,
    val cardNumber: String
)
