/*
 * Wraps a card list in a Serializable holder, as built by toSelectableCards.
 */
package nl.ns.feature.cotraveldiscount.usecode.cardselector.model

import java.io.Serializable

data class SelectableCards(
    val value: List<CardModel>,
) : Serializable
