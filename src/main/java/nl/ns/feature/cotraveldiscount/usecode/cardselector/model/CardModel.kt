/*
 * Models one card in the selector; Serializable, with selected false unless set.
 */
package nl.ns.feature.cotraveldiscount.usecode.cardselector.model

import java.io.Serializable

data class CardModel(
    val description: String,
    val identifier: String,
    val isDiscountActive: Boolean,
    val selected: Boolean = false,
) : Serializable
