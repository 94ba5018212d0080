/*
 * Records through the tooltip repository that the feature tip has been shown.
 */
package nl.ns.lib.mivatec.domain.tooltip

class MarkMivaTecFeatureTipAsShown(private val repository: MivaTecToolTipRepository) {

    operator fun invoke() {
        repository.storeIsFeatureTipShown()
    }
}
