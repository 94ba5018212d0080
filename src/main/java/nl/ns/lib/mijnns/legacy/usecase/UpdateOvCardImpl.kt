/*
 * Replaces one stored card in the repository's list, matched by card number or by a shared
 * non-null coupling id, then writes the whole list back.
 */
package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

internal class UpdateOvCardImpl(
    private val myOvChipCardRepository: MyOvChipCardRepository,
) : UpdateOvCard {

    override fun invoke(card: MyOvChipcard) {
        val cards = myOvChipCardRepository.ovChipCards
        val index = cards.indexOfFirst { it.cardNumber == card.cardNumber || (it.couplingId != null && it.couplingId == card.couplingId) }
        // A card with no match is ignored and nothing is written.
        if (index == -1) return
        val updatedCards = cards
            .toMutableList()
            .apply { set(index, card) }

        myOvChipCardRepository.ovChipCards = updatedCards
    }
}
