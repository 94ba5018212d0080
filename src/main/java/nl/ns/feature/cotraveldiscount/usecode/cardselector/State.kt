/*
 * Holds the list of cards the selector screen currently shows.
 */
package nl.ns.feature.cotraveldiscount.usecode.cardselector

import nl.ns.feature.cotraveldiscount.usecode.cardselector.model.CardModel

data class State(val cards: List<CardModel>)
