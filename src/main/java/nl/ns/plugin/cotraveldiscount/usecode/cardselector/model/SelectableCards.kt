/*
 * Serializable wrapper that carries a whole card list as one value.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector.model

import java.io.Serializable

data class SelectableCards(val value: List<CardModel>) : Serializable
