package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the favorite chipcard.
 */
interface GetFavoriteOvCard {
    /**
     * @return the favorite [MyOvChipcard] or null if there is no favorite card.
     */
    operator fun invoke(): MyOvChipcard?
}
