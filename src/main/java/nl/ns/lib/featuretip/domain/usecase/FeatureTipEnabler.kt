/*
 * Passes feature tip checks and disable requests straight to the injected repository, adding no
 * logic or state of its own.
 */
package nl.ns.lib.featuretip.domain.usecase

import nl.ns.lib.featuretip.domain.FeatureTipRepository
import nl.ns.lib.featuretip.domain.model.FeatureTip

class FeatureTipEnabler(
    private val repository: FeatureTipRepository,
) {
    fun disableFeatureTip(featureTip: FeatureTip) {
        repository.disableFeatureTip(featureTip)
    }

    fun isFeatureTipActive(featureTip: FeatureTip): Boolean {
        return repository.isFeatureTipActive(featureTip)
    }
}
