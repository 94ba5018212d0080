/*
 * The contract every flag source implements: a membership check, plus current and observed values
 * for boolean and multi-value flags.
 */
package nl.ns.framework.featureflag.provider

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.featureflag.FeatureFlag

/**
 * A source of feature flag values. Only a provider that [hasFeature] is asked for the value.
 */
interface FeatureFlagProvider {
    fun hasFeature(featureFlag: FeatureFlag): Boolean

    /**
     * getValue returns a Flow to observe, while getCurrentValue returns a single reading.
     */
    fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean>

    fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V>

    fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean

    fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V
}
