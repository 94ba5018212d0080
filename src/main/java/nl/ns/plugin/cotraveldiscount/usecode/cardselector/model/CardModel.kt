/*
 * One card entry; selected defaults to false, and it is Java Serializable.
 */
package nl.ns.plugin.cotraveldiscount.usecode.cardselector.model

import java.io.Serializable

data class CardModel(
    val description: String,
    val identifier: String,
    val isDiscountActive: Boolean,
    val selected: Boolean = false,
) : Serializable
