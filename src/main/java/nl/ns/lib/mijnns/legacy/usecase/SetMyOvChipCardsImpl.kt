package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Stores the provided list of OVChipCards in MijnNS.
 */
class SetMyOvChipCardsImpl(
    private val myOvChipCardRepository: MyOvChipCardRepository
) : SetMyOvChipCards {

    /**
     * Overwrites any previous cards without merging or deduplicating them.
     */
    override fun invoke(cards: List<MyOvChipcard>) {
        myOvChipCardRepository.ovChipCards = cards
    }
}
