/*
 * Counts cards by taking the size of the list that GetAllCards returns, filtered by type or
 * unfiltered.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.lib.mijnns.CardType

class GetAmountOfCards(private val getAllCards: GetAllCards) {

    operator fun invoke(cardType: CardType): Int{
        return getAllCards(cardType).size
    }

    operator fun invoke(): Int {
        return getAllCards().size
    }
}
