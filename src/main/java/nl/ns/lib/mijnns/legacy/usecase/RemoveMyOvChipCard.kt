package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Removes a card from the list of chipcards of MijnNS.
 */
interface RemoveMyOvChipCard {

    /**
     * @param card [MyOvChipcard] to be removed from the list.
     */
    operator fun invoke(card: MyOvChipcard): Unit
}
