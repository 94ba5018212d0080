/*
 * Delegates every call to the local data source, so the selection lives only as long as that
 * in-memory instance.
 */
package nl.ns.lib.mijnns.legacy

import kotlinx.coroutines.flow.Flow

/**
 * This class handles simple persistence of a selected ov-chipcard.
 */
class OvChipCardRepository(private val localDataSource: OvChipCardLocalDataSource) {
    fun getSelectedOvChipCard(): MyOvChipcard? {
        return localDataSource.getCurrentlySelectedOvCard()
    }

    fun storeSelectedOvChipCard(chipCard: MyOvChipcard?) {
        localDataSource.setCurrentlySelectedOvCard(chipCard)
    }

    /**
     * A StateFlow skips equal values, so storing a card equal to the current one does not re-emit.
     */
    fun observeSelectedOvChipCard(): Flow<MyOvChipcard?> = localDataSource.observeCurrentlySelectedOvCard()
}
