/*
 * Holds a selected card's title and its card number in both formatted and raw form.
 */
package nl.ns.feature.taxi.domain.model

data class BookingListSelectedCard(val title: String, val formattedCardNumber: String, val cardNumber: String)
