/*
 * Declares the suspending source that fetches a group's feature toggles for one channel.
 */
package nl.ns.lib.featuretoggle.domain

import nl.ns.lib.domain_common.Result
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

interface FeatureToggleRepository {
    suspend fun getFeatureToggles(groupNumber: Int, channel: String): Result<List<FeatureToggle>>
}
