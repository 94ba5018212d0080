/*
 * Returns the stored OV-chipcards, reading them from OvChipCardsPreferences on each invocation.
 */
package nl.ns.android.ui.card

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class GetCurrentCards {
    operator fun invoke(): List<MyOvChipcard> {
        return OvChipCardsPreferences.getMyOvChipCards()
    }
}
