package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.OvChipCardRepository

/**
 * Provides the selected chipcard.
 */
class GetSelectedOvCardImpl(
    private val ovChipCardRepository: OvChipCardRepository
) : GetSelectedOvCard {
    /**
     * @return a [MyOvChipcard] from the selected card.
     */
    override fun invoke(): MyOvChipcard? = ovChipCardRepository.getSelectedOvChipCard()
}
