/*
 * Row model for the cards list; favorite defaults to false and enabled to true.
 */
package nl.ns.android.ui.mijnns

data class CardsAdapterItem(
    val type: CardsAdapterType,
    val cardNumber: String?,
    val formattedCardNumber: String?,
    val cardName: String?,
    val isFavorite: Boolean = false,
    val isEnabled: Boolean = true
)
