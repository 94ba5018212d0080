/*
 * Pairs the chosen card with a card selector that may be absent.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingListPaymentMethod(
    val selectedCard: BookingListSelectedCard,
    val cardSelector: BookingListCardSelector?
)
