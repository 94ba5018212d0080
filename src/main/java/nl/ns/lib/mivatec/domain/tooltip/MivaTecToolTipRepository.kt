/*
 * Remembers whether the feature tip has been shown; storing marks it as shown.
 */
package nl.ns.lib.mivatec.domain.tooltip

interface MivaTecToolTipRepository {
    fun getIsFeatureTipShown(): Boolean
    fun storeIsFeatureTipShown()
}
