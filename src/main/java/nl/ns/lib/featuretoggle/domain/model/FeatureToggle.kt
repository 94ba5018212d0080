/*
 * Pairs a feature flag with its current value: a Boolean for single-value flags, or a BaseValue
 * for multi-value flags.
 */
package nl.ns.lib.featuretoggle.domain.model

import nl.ns.lib.featuretoggle.domain.FeatureFlag

sealed class FeatureToggle {
    data class SingleValue(val flag: FeatureFlag.SingleValue, val value: Boolean) : FeatureToggle()
    /**
     * The star projection means the compiler does not check that value belongs to flag's type.
     */
    data class MultiValue(
        val flag: FeatureFlag.MultiValue<*>,
        val value: FeatureFlag.MultiValue.BaseValue,
    ) : FeatureToggle()
}
