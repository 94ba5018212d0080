/*
 * Adds writes to the flag repository: set stores a Boolean or multi-value flag value, and reset
 * acts without naming any flag.
 */
package nl.ns.lib.featuretoggle.domain.repository

import nl.ns.lib.featuretoggle.domain.FeatureFlag

internal interface MutableFeatureFlagRepository : FeatureFlagRepository {
    fun set(featureFlag: FeatureFlag.SingleValue, value: Boolean)
    fun set(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue)
    fun reset()
}
