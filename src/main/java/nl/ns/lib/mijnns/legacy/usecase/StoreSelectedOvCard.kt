package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.OvChipCardRepository

/**
 * Stores the selected OV ChipCard inside MijnNS.
 */
class StoreSelectedOvCard(
    private val ovChipCardRepository: OvChipCardRepository
) {
    /**
     * Store the selected OV ChipCard inside MijnNS
     *
     * @param chipCard The MyOvChipcard to be stored. A null value will remove it from storage.
     */
    operator fun invoke(chipCard: MyOvChipcard?) {
        // Passing null clears the stored selection, so the favorite card is used as the fallback.
        ovChipCardRepository.storeSelectedOvChipCard(chipCard)
    }
}
