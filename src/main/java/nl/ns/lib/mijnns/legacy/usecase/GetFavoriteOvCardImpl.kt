package nl.ns.lib.mijnns.legacy.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard

/**
 * Provides the favorite chipcard.
 */
class GetFavoriteOvCardImpl(private val getMyOvChipCards: GetMyOvChipCards) : GetFavoriteOvCard {

    /**
     * @return the favorite [MyOvChipcard] or null if there is no favorite card.
     */
    override fun invoke(): MyOvChipcard? = getMyOvChipCards().firstOrNull { it.isFavorite }
}
