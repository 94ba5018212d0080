/*
 * Filters the user's cards down to those whose isNsGo check passes, keeping their order; the list
 * is empty when none match.
 */
package nl.ns.android.activity.mijnns.usecase

import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards

class GetNsGoCardsImpl(private val getMyOvChipCards: GetMyOvChipCards) : GetNsGoCards {
    override fun invoke(): List<MyOvChipcard> = getMyOvChipCards().filter { it.isNsGo() }
}
