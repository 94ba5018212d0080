package nl.ns.framework.featureflag.repository

import nl.ns.framework.featureflag.FeatureFlag

/**
 * Manage the development options of the feature flags
 */
public interface MutableFeatureFlagRepository : FeatureFlagRepository {

    /**
     * Set a [FeatureFlag.SingleValue]
     *
     * @param featureFlag The feature flag that needs to be set
     * @param value The new value of the feature flag
     */
    operator fun set(featureFlag: FeatureFlag.SingleValue, value: Boolean)

    /**
     * Set a [FeatureFlag.SingleValue]
     *
     * @param featureFlag The feature flag that needs to be set
     * @param value The new value of the feature flag
     */
    fun setInProduction(featureFlag: FeatureFlag.SingleValue, value: Boolean)

    /**
     * Set a [FeatureFlag.MultiValue]
     *
     * @param featureFlag The feature flag that needs to be set
     * @param value The new value of the feature flag
     */
    operator fun set(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue)

    /**
     * Reset all set feature flag values
     */
    fun reset()
}
