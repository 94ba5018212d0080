/*
 * Reads a feature flag's value once or as a Flow of values. The generic overloads return the
 * multi-value flag's own type V, and hasFeature accepts any flag.
 */
package nl.ns.lib.featuretoggle.domain.provider

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.featuretoggle.domain.FeatureFlag

interface FeatureFlagProvider {
    fun <V : FeatureFlag.MultiValue.BaseValue> getFeatureValue(featureFlag: FeatureFlag.MultiValue<V>): V
    fun getFeatureValue(featureFlag: FeatureFlag.SingleValue): Boolean
    fun <V : FeatureFlag.MultiValue.BaseValue> getFeatureValueStream(featureFlag: FeatureFlag.MultiValue<V>): Flow<V>
    fun getFeatureValueStream(featureFlag: FeatureFlag.SingleValue): Flow<Boolean>
    fun hasFeature(featureFlag: FeatureFlag): Boolean
}
