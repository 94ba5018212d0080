/*
 * Possible screen outcomes: hand the chosen card back, or close without a result.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel

sealed interface Navigation {
    data class ReturnSelectedCard(val selectedCard: CardModel) : Navigation
    data object CloseScreen : Navigation
}
