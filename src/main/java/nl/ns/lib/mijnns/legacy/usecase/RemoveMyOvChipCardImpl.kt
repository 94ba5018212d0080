package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Removes a card from the list of chipcards of MijnNS.
 */
class RemoveMyOvChipCardImpl(
    private val myOvChipCardRepository: MyOvChipCardRepository
) : RemoveMyOvChipCard {

    /**
     * @param card [MyOvChipcard] to be removed from the list.
     */
    override fun invoke(card: MyOvChipcard) {
        // Replaces the whole list rather than mutating it, so the repository setter sees the
        // change.
        myOvChipCardRepository.ovChipCards =
            myOvChipCardRepository.ovChipCards.filterNot {
                // Also drops cards sharing a non-null couplingId; null couplingIds never match
                // each other.
                it.cardNumber == card.cardNumber || it.couplingId != null && it.couplingId == card.couplingId
            }
    }
}
