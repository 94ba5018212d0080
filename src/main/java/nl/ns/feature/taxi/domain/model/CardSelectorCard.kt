/*
 * Immutable card entry with a display title, a formatted and a raw card number, and a selection
 * flag that defaults to false.
 */
package nl.ns.feature.taxi.domain.model

data class CardSelectorCard(
    val title: String,
    val formattedCardNumber: String,
    val cardNumber: String,
    val isSelected: Boolean = false
)
