/*
 * Converts each stored legacy card into an OvCard, keeping its type, favourite flag, number and
 * coupling id.
 */
package nl.ns.android.activity.mijnns.cards.views

import nl.ns.lib.mijnns.Card
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class LegacyOvChipCardMapper {
    fun map(legacyCards: List<MyOvChipcard>): List<Card> {
        return legacyCards.map {
            it.toModern()
        }
    }
}

private fun MyOvChipcard.toModern(): Card {
    return Card.OvCard(
        cardType,
        isFavorite,
        cardNumber,
        couplingId
    )
}
