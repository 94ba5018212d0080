/*
 * Exposes the stored OV-chipcard list as a property that reads from and writes to
 * OvChipCardsPreferences on every access, keeping no copy of its own.
 */
package nl.ns.android.registerjourney.data

import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.lib.mijnns.legacy.MyOvChipCardRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class MyOvChipCardRepositoryImpl(private val ovChipCardLocalDataSource: OvChipCardsPreferences) : MyOvChipCardRepository {
    override var ovChipCards: List<MyOvChipcard>
        get() = ovChipCardLocalDataSource.getMyOvChipCards()
        set(cards) = ovChipCardLocalDataSource.setMyOvChipCards(cards)
}
