/*
 * Returns the first card in GetMyOvChipCards' list marked isFavorite, so list order decides
 * between several favorites; null if none match or the list is empty.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetFavoriteOvCard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards

class GetFavoriteOvCardImpl(private val getMyOvChipCards: GetMyOvChipCards) : GetFavoriteOvCard {
    override fun invoke(): MyOvChipcard? {
        return getMyOvChipCards().firstOrNull { it.isFavorite }
    }
}
