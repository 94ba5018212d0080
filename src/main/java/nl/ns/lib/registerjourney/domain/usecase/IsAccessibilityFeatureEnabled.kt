/*
 * Each call reads the ShowAccessibilityToggle single-value flag from the repository and returns it
 * as a Boolean, with no caching.
 */
package nl.ns.lib.registerjourney.domain.usecase

import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository

internal class IsAccessibilityFeatureEnabled(private val featureFlagRepository: FeatureFlagRepository) {

    operator fun invoke(): Boolean =
        featureFlagRepository.get(FeatureFlag.SingleValue.ShowAccessibilityToggle)
}
