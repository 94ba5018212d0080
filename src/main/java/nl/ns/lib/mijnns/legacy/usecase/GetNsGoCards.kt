package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides a list of OV-NSGoCards.
 */
interface GetNsGoCards {
    /**
     * @return a list of OV-NSGoCards.
     */
    operator fun invoke(): List<MyOvChipcard>
}
