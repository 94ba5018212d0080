/*
 * A single shared, mutable flag table: a flag counts as present only after it is put into
 * featureFlags.
 */
package nl.ns.lib.featuretoggle.data.provider

import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.provider.FeatureFlagProvider

object FakeFeatureFlagProvider : FeatureFlagProvider {
    val featureFlags = mutableMapOf<FeatureFlag, Boolean>()

    override fun hasFeature(feature: FeatureFlag): Boolean {
        return featureFlags.containsKey(feature)
    }

    override fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        // Flags never put into the table read as disabled.
        return featureFlags.getOrElse(feature) { false }
    }
}
