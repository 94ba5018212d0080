package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Updates an OVChipCard inside the list of ChipCards inside MijnNS.
 */
interface UpdateMyOvChipCard {
    /**
     * Does nothing if no stored card matches; it never adds a card.
     */
    operator fun invoke(card: MyOvChipcard)
}
