/*
 * Implements the toggle use case by passing both arguments straight to the injected repository.
 */
package nl.ns.lib.featuretoggle.domain.usecase

import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretoggle.domain.FeatureToggleRepository
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

class GetFeatureTogglesImpl(private val repo: FeatureToggleRepository) : GetFeatureToggles {
    override suspend fun execute(groupNumber: Int, channel: String): Result<List<FeatureToggle>> {
        // The repository's Result, success or failure, passes back unchanged.
        return repo.getFeatureToggles(groupNumber, channel)
    }
}
