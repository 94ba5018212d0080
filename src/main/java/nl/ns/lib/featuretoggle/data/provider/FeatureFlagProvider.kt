/*
 * Declares the contract each flag source implements: a presence check, plus each flag's value
 * either as a flow or as a one-off read, in both boolean and multi-value forms.
 */
package nl.ns.lib.featuretoggle.data.provider

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.featuretoggle.domain.FeatureFlag

public interface FeatureFlagProvider {
    public fun hasFeature(featureFlag: FeatureFlag): Boolean

    public fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean>

    public fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V>

    public fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean

    public fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V
}
