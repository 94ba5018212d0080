/*
 * Bundles the screen's three user callbacks; each defaults to a no-op, so any of them may be
 * omitted.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel

data class CoTravelDiscountCardSelectorScreenInteraction(
    val onCloseClicked: () -> Unit = {},
    val onCardSelected: (CardModel) -> Unit = {},
    val onConfirmClicked: () -> Unit = {},
)
