/*
 * Wraps the list of cards the card selector works with.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector

import nl.ns.plugin.cotraveldiscount.usecode.cardselector.model.CardModel

data class State(val cards: List<CardModel>)
