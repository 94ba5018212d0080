package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides a list of OV-NSGoCards.
 */
class GetNsGoCardsImpl(private val getMyOvChipCards: GetMyOvChipCards) : GetNsGoCards {

    /**
     * @return a list of OV-NSGoCards.
     */
    override fun invoke(): List<MyOvChipcard> = getMyOvChipCards().filter { it.isNsGo() }
}
