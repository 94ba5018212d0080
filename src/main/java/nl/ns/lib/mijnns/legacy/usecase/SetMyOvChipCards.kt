package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Stores the provided list of OVChipCards in MijnNS.
 */
interface SetMyOvChipCards {
    /**
     * Replaces the stored list wholesale; an empty list clears all cards.
     */
    operator fun invoke(cards: List<MyOvChipcard>)
}
