/*
 * Reads a feature-tip-shown flag and marks it; storing takes no value.
 */
package nl.ns.lib.mivatec.data.tooltip

interface MivaTecToolTipLocalDataSource {
    fun getIsFeatureTipShown(): Boolean
    fun storeIsFeatureTipShown()
}
