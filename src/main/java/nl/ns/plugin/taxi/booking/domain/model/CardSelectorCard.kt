/*
 * Selectable card entry with a title plus formatted and raw card numbers; unselected by default.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class CardSelectorCard(
    val title: String,
    val formattedCardNumber: String,
    val cardNumber: String,
    val isSelected: Boolean = false,
)
