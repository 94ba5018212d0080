/*
 * Converts a feature toggle response by passing its name, enabled flag and parameters, in that
 * position order, to the domain FeatureToggle constructor.
 */
package nl.ns.lib.featuretoggle.data.mapper

import nl.ns.lib.data_common.Mapper
import nl.ns.lib.featuretoggle.data.model.FeatureToggleResponse
import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

internal class FeatureToggleMapper : Mapper<FeatureToggleResponse, FeatureToggle> {
    override fun map(data: FeatureToggleResponse): FeatureToggle = FeatureToggle(data.name, data.enabled, data.parameters)
}
