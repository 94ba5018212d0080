/*
 * Row data for CardsAdapter; an item is not a favourite and is enabled unless stated otherwise.
 */
package nl.ns.feature.mijnns.mijnns.cards

data class CardsAdapterItem(
    val type: CardsAdapterType,
    val cardNumber: String?,
    val formattedCardNumber: String?,
    val cardName: String?,
    val isFavorite: Boolean = false,
    val isEnabled: Boolean = true
)
