/*
 * Resolves the card in focus: the selected card if there is one, else the favorite, which is
 * looked up only then; null when both are absent.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetFavoriteOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOvCard

class GetSelectedOrFavoriteOvCardImpl(private val getSelectedOvCard: GetSelectedOvCard, private val getFavoriteOvCard: GetFavoriteOvCard) : GetSelectedOrFavoriteOvCard {
    override fun invoke(): MyOvChipcard? {
        return getSelectedOvCard() ?: getFavoriteOvCard()
    }
}
