package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the first OV-chipcard of type NSGO.
 */
class GetNSGoCard(private val getMyOvChipCards: GetMyOvChipCards) {

    /**
     * @return the first OV-NSGoCard that is not deleted or null if there is no card of that type.
     */
    operator fun invoke(): MyOvChipcard? = getMyOvChipCards().firstOrNull { it.isNsGo() && !it.deleted }
}
