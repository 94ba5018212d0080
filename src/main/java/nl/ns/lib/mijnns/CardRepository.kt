/*
 * Exposes the stored cards, either all of them or only those of one card type.
 */
package nl.ns.lib.mijnns

interface CardRepository {
    val cards: List<Card>

    fun getCards(cardType: CardType): List<Card>
}
