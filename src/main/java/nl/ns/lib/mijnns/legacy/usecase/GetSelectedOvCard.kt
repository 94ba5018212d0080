package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the selected chipcard. If nothing has been selected this will return null.
 */
interface GetSelectedOvCard {
    /**
     * @return a [MyOvChipcard] from the selected card.
     */
    operator fun invoke(): MyOvChipcard?
}
