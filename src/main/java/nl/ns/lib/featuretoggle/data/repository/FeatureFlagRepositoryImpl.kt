/*
 * Resolves feature flag values by asking an ordered list of providers and falling back to the
 * flag's own default when none of them has the flag. With development options enabled, the
 * developer provider is placed ahead of the Firebase provider, so its values win. Writes and
 * resets go only to the developer provider and do nothing when development options are off.
 * Single-value and multi-value flags follow the same lookup, both as one-off reads and as Flows.
 */
package nl.ns.lib.featuretoggle.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.ns.lib.featuretoggle.data.provider.DeveloperFeatureFlagProvider
import nl.ns.lib.featuretoggle.data.provider.FeatureFlagProvider
import nl.ns.lib.featuretoggle.data.provider.FirebaseFeatureFlagProvider
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.MutableFeatureFlagRepository

internal class FeatureFlagRepositoryImpl(
    private val developmentOptionsEnabled: Boolean,
    developerFeatureFlagProvider: DeveloperFeatureFlagProvider,
    firebaseFeatureFlagProvider: FirebaseFeatureFlagProvider
) : MutableFeatureFlagRepository {

    /**
     * Order matters: lookups take the first provider whose hasFeature is true.
     */
    private val providers: List<FeatureFlagProvider> = buildList {
        if (developmentOptionsEnabled) add(developerFeatureFlagProvider)
        add(firebaseFeatureFlagProvider)
    }

    /**
     * first() throws if the list has no developer provider, so this is only read behind the
     * developmentOptionsEnabled checks that guarantee it was added.
     */
    private val developerFeatureFlagProvider get() =
        providers.filterIsInstance<DeveloperFeatureFlagProvider>().first()

    override fun get(featureFlag: FeatureFlag.SingleValue): Boolean {
        // If both providers report the flag, the developer provider's value is returned, not
        // Firebase's.
        val provider = providers.firstOrNull { it.hasFeature(featureFlag) }
        return provider?.getCurrentValue(featureFlag) ?: featureFlag.defaultValue
    }

    override fun observe(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> {
        val provider = providers.firstOrNull { it.hasFeature(featureFlag) }
        // An unknown flag yields a one-element flow of the default that never updates.
        return provider?.getValue(featureFlag) ?: flowOf(featureFlag.defaultValue)
    }

    override fun reset() {
        if (developmentOptionsEnabled) {
            developerFeatureFlagProvider.reset()
        }
    }

    override fun set(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        // When development options are off, the value is dropped without any error.
        if (developmentOptionsEnabled) {
            developerFeatureFlagProvider.setValue(featureFlag, value)
        }
    }

    override fun set(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue) {
        if (developmentOptionsEnabled) {
            developerFeatureFlagProvider.setValue(featureFlag, value)
        }
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> get(featureFlag: FeatureFlag.MultiValue<V>): V {
        val provider = providers.firstOrNull { it.hasFeature(featureFlag) }
        return provider?.getCurrentValue(featureFlag) ?: featureFlag.defaultValue
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> observe(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> {
        val provider = providers.firstOrNull { it.hasFeature(featureFlag) }
        return provider?.getValue(featureFlag) ?: flowOf(featureFlag.defaultValue)
    }
}
