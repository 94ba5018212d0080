package nl.ns.feature.taxi.domain.model

/**
 * Represents a card selector to select another paymentMethod
 *
 * @param title Contains the text as title.
 * @param text Contains the text of the selector.
 * @param cards Contains the card contents of the selector.
 * @param button Contains the button contents of the card selector.
 */
data class BookingListCardSelector(
    val title: String,
    val text: String,
    val cards: List<CardSelectorCard>,
    val button: Button,
)
