package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the list of OVChipCards from MijnNS.
 */
class GetMyOvChipCards(private val myOvChipCardRepository: MyOvChipCardRepository) {
    /**
     * Reads the repository list as is, so deleted cards and non-favorites are included.
     */
    operator fun invoke(): List<MyOvChipcard> = myOvChipCardRepository.ovChipCards

}
