/*
 * Copies every known flag from storage once, at construction, and answers all queries from that
 * in-memory map, so later storage changes are not seen by this instance.
 */
package nl.ns.lib.featuretoggle.data.provider

import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.FeatureToggleStorage
import nl.ns.lib.featuretoggle.domain.provider.FeatureFlagProvider

internal class RemoteFeatureFlagProvider(featureTogglePreference: FeatureToggleStorage) : FeatureFlagProvider {

    val features = mutableMapOf<String, Boolean>()

    /**
     * Each entry's stored value, or its defaultValue when storage has none, is written under its
     * key, so every FeatureFlag is present afterwards.
     */
    init {
        FeatureFlag.entries.forEach {
            val value = featureTogglePreference.getFeatureToggle(it.key, it.defaultValue)
            features[it.key] = value
        }
    }

    override fun hasFeature(feature: FeatureFlag): Boolean {
        return features.containsKey(feature.key)
    }

    override fun isFeatureEnabled(feature: FeatureFlag): Boolean {
        return features.getOrElse(feature.key) { feature.defaultValue }
    }
}
