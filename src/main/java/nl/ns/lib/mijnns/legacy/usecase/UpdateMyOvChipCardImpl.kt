package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Updates an OVChipCard inside the list of ChipCards inside MijnNS.
 */
class UpdateMyOvChipCardImpl(
    private val myOvChipCardRepository: MyOvChipCardRepository
) : UpdateMyOvChipCard {

    override fun invoke(card: MyOvChipcard) {
        val ovChipCards = myOvChipCardRepository.ovChipCards
        val existingCardIndex = ovChipCards.indexOfFirst {
            // Matches by card number or a shared non-null couplingId, the same rule removal uses.
            it.cardNumber == card.cardNumber || it.couplingId != null && it.couplingId == card.couplingId
        }
        // With no match, the stored list is left untouched and the card is not appended.
        if (existingCardIndex != -1) {
            // Only the first matching card is replaced
            val updatedCards = ovChipCards.toMutableList()
            // The new card replaces the old one at the same index, so the list order is kept.
            updatedCards[existingCardIndex] = card
            myOvChipCardRepository.ovChipCards = updatedCards
        }
    }
}
