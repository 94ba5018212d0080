/*
 * Holds a booking-list card selector with its title, text, cards and button.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class BookingListCardSelector(
    val title: String,
    val text: String,
    val cards: List<CardSelectorCard>,
    val button: Button,
)
