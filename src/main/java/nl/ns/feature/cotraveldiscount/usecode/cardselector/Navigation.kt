/*
 * Card selector exits: return the chosen card, or close without returning any.
 */
package nl.ns.feature.cotraveldiscount.usecode.cardselector

import nl.ns.feature.cotraveldiscount.usecode.cardselector.model.CardModel

sealed interface Navigation {
    data class ReturnSelectedCard(val selectedCard: CardModel) : Navigation
    data object CloseScreen: Navigation
}
