/*
 * Implements the domain tooltip repository by passing each call unchanged to the local data
 * source, so reads and writes behave exactly as that source does.
 */
package nl.ns.lib.mivatec.data.tooltip

import nl.ns.lib.mivatec.domain.tooltip.MivaTecToolTipRepository

internal class MivaTecToolTipRepositoryImpl(
    private val localDataSource: MivaTecToolTipLocalDataSource,
) : MivaTecToolTipRepository {

    override fun getIsFeatureTipShown(): Boolean {
        return localDataSource.getIsFeatureTipShown()
    }

    override fun storeIsFeatureTipShown() {
        localDataSource.storeIsFeatureTipShown()
    }
}
