package nl.ns.framework.featureflag.repository

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.featureflag.FeatureFlag

/**
 * Retrieve feature flags
 */
interface FeatureFlagRepository {

    /**
     * Get the current value of a [FeatureFlag.SingleValue]
     *
     * @param featureFlag The feature flag
     * @return The current value of the feature flag
     */
    operator fun get(featureFlag: FeatureFlag.SingleValue): Boolean

    /**
     * Get the current value of a [FeatureFlag.MultiValue]
     *
     * @param featureFlag The feature flag
     * @return The current value of the feature flag
     */
    operator fun <V : FeatureFlag.MultiValue.BaseValue> get(featureFlag: FeatureFlag.MultiValue<V>): V

    /**
     * Observe the [FeatureFlag.SingleValue].
     *
     * @param featureFlag The feature flag
     * @return A flow of values of the [FeatureFlag.SingleValue]
     */
    fun observe(featureFlag: FeatureFlag.SingleValue): Flow<Boolean>

    /**
     * Observe the [FeatureFlag.MultiValue].
     *
     * @param featureFlag The feature flag
     * @return A flow of values of the [FeatureFlag.MultiValue]
     */
    fun <V : FeatureFlag.MultiValue.BaseValue> observe(featureFlag: FeatureFlag.MultiValue<V>): Flow<V>
}
