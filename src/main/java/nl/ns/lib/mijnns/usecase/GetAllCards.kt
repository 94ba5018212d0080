/*
 * Reads cards from CardRepository, either narrowed to a single CardType through getCards or as the
 * full cards list.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardRepository
import nl.ns.lib.mijnns.CardType

class GetAllCards(private val cardRepository: CardRepository) {
    operator fun invoke(cardType: CardType): List<Card> {
        return cardRepository.getCards(cardType)
    }

    operator fun invoke(): List<Card> {
        return cardRepository.cards
    }
}
