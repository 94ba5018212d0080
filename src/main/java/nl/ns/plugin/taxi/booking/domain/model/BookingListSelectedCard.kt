/*
 * Holds the chosen card's title and its number, both raw and formatted.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingListSelectedCard(
    val title: String,
    val formattedCardNumber: String,
    val cardNumber: String
)
