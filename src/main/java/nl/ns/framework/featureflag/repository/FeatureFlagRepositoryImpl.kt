/*
 * Resolves feature flag values by asking an ordered list of providers and using the first one that
 * reports having the flag, falling back to the flag's own default value when none does. Reads and
 * observations share this first-match lookup, so the developer provider, checked first, wins over
 * Firebase and Amplitude whenever it has the flag. Writes and reset go only to the developer
 * provider. set and reset do nothing unless developmentOptions is true, while setInProduction
 * always writes.
 */
package nl.ns.framework.featureflag.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.provider.AmplitudeFeatureFlagProvider
import nl.ns.framework.featureflag.provider.DeveloperFeatureFlagProvider
import nl.ns.framework.featureflag.provider.FeatureFlagProvider
import nl.ns.framework.featureflag.provider.FirebaseFeatureFlagProvider

/**
 * Retrieve feature flags
 *
 * @param developmentOptions Whether development options are enabled
 * @param developerFeatureFlagProvider Developer provider that provides the development options
 * @param firebaseFeatureFlagProvider The feature flag provider that provides feature flags from
 * Firebase
 */
public class FeatureFlagRepositoryImpl public constructor(
    private val developmentOptions: Boolean,
    developerFeatureFlagProvider: DeveloperFeatureFlagProvider,
    firebaseFeatureFlagProvider: FirebaseFeatureFlagProvider,
    amplitudeFeatureFlagProvider: AmplitudeFeatureFlagProvider,
) : MutableFeatureFlagRepository {

    /**
     * Order is precedence: the first provider whose hasFeature is true supplies the value.
     */
    private val providers = listOf(
        developerFeatureFlagProvider,
        firebaseFeatureFlagProvider,
        amplitudeFeatureFlagProvider
    )

    /**
     * The list always holds the constructor's developer provider, so first() finds one.
     */
    private fun findDeveloperProvider() = providers.filterIsInstance<DeveloperFeatureFlagProvider>().first()

    /**
     * For example, if only Amplitude has the flag, Amplitude's current value is returned; if no
     * provider has it, defaultValue is.
     */
    override fun get(featureFlag: FeatureFlag.SingleValue): Boolean =
        providers.firstOrNull { it.hasFeature(featureFlag) }
            ?.getCurrentValue(featureFlag)
            ?: featureFlag.defaultValue

    /**
     * The provider is chosen once, at call time; with no match the flow emits the default once and
     * completes.
     */
    override fun observe(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> =
        providers.firstOrNull { it.hasFeature(featureFlag) }
            ?.getValue(featureFlag)
            ?: flowOf(featureFlag.defaultValue)

    override fun reset() {
        if (developmentOptions) {
            findDeveloperProvider().reset()
        }
    }

    override fun set(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        if (developmentOptions) {
            findDeveloperProvider().setValue(featureFlag, value)
        }
    }

    /**
     * No developmentOptions check, so this writes an override in any build.
     */
    override fun setInProduction(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        findDeveloperProvider().setValue(featureFlag, value)
    }

    override fun set(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue) {
        if (developmentOptions) {
            findDeveloperProvider().setValue(featureFlag, value)
        }
    }

    /**
     * A null from the lookup or from the provider falls back to defaultValue.
     */
    override fun <V : FeatureFlag.MultiValue.BaseValue> get(featureFlag: FeatureFlag.MultiValue<V>): V =
        providers.firstOrNull { it.hasFeature(featureFlag) }
            ?.getCurrentValue(featureFlag) as V?
            ?: featureFlag.defaultValue

    override fun <V : FeatureFlag.MultiValue.BaseValue> observe(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        providers.firstOrNull { it.hasFeature(featureFlag) }
            ?.getValue(featureFlag)
            ?: flowOf(featureFlag.defaultValue)
}
