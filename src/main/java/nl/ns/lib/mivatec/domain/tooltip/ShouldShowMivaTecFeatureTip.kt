/*
 * Returns true only while the repository reports the feature tip as not yet shown.
 */
package nl.ns.lib.mivatec.domain.tooltip

class ShouldShowMivaTecFeatureTip(private val repository: MivaTecToolTipRepository) {

    operator fun invoke() = !repository.getIsFeatureTipShown()
}
