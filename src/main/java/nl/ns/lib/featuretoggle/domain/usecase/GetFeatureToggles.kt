/*
 * Use-case contract that returns a group's feature toggles for one channel, wrapped in Result.
 */
package nl.ns.lib.featuretoggle.domain.usecase

import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

interface GetFeatureToggles {
    suspend fun execute(groupNumber: Int, channel: String): Result<List<FeatureToggle>>
}
