/*
 * Serves the cards read from the legacy preference wrapper, reading them again on every access to
 * cards and filtering them by card type on request.
 */
package nl.ns.lib.mijnns.data

import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.CardRepository
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.cardType

internal class CardRepositoryImpl(
    val legacyOvChipCardPreferenceWrapper: LegacyOvChipCardPreferenceWrapper,
) : CardRepository {

    override fun getCards(cardType: CardType): List<Card> =
        cards.filter { it.cardType() == cardType }

    override val cards: List<Card> get() = legacyOvChipCardPreferenceWrapper.getCards()
}
