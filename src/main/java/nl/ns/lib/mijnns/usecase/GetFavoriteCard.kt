/*
 * Finds the first card marked isFavorite, searching one CardType or every card, and returns null
 * if none matches.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardRepository
import nl.ns.lib.mijnns.CardType

class GetFavoriteCard(private val cardRepository: CardRepository) {
    operator fun invoke(cardType: CardType? = null): Card? {
        // A null cardType skips the let block, so the elvis operator falls back to the full cards
        // list.
        return (cardType?.let {
            cardRepository.getCards(it)
        } ?: cardRepository.cards).find { it.isFavorite }
    }
}
