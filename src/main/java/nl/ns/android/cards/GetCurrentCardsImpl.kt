/*
 * Returns the cards currently held in OvChipCardsPreferences.myOvChipCards, without filtering or a
 * network call.
 */
package nl.ns.android.cards

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetCurrentCards

class GetCurrentCardsImpl : GetCurrentCards {
    override fun invoke(): List<MyOvChipcard> {
        return OvChipCardsPreferences.myOvChipCards
    }
}
