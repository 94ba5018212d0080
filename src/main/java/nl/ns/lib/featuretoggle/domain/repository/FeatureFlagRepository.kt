/*
 * Read-only access to feature flags: get returns a flag's current value and observe returns a Flow
 * of its values, as Boolean for single-value flags and as the flag's own BaseValue subtype for
 * multi-value flags.
 */
package nl.ns.lib.featuretoggle.domain.repository

import kotlinx.coroutines.flow.Flow

import nl.ns.lib.featuretoggle.domain.FeatureFlag

interface FeatureFlagRepository {
    operator fun get(featureFlag: FeatureFlag.SingleValue): Boolean
    fun observe(featureFlag: FeatureFlag.SingleValue): Flow<Boolean>
    operator fun <V : FeatureFlag.MultiValue.BaseValue> get(featureFlag: FeatureFlag.MultiValue<V>): V
    fun <V : FeatureFlag.MultiValue.BaseValue> observe(featureFlag: FeatureFlag.MultiValue<V>): Flow<V>
}
