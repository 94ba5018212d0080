/*
 * Holds a card's name, optional alias, card type and current class number; Java-serializable.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable

data class CardInfo(
    val cardName: String,
    val alias: String? = null,
    val cardType: CardType,
    val currentClass: Int,
) : Serializable
