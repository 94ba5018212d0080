/*
 * Pairs a feature flag with its current value, either a Boolean or a multi-value choice, and
 * offers a case-insensitive search over the flag's key, title and explanation.
 */
package nl.ns.feature.featuretoggle

import nl.ns.framework.featureflag.FeatureFlag

sealed class FeatureToggle(open val flag: FeatureFlag) {

    fun doesMatchSearchQuery(query: String): Boolean {
        // A blank or whitespace-only query matches every toggle, so an empty search shows the full
        // list.
        if (query.isBlank()) return true
        with(flag) {
            return key.contains(query, ignoreCase = true) or
                    title.contains(query, ignoreCase = true) or
                    explanation.contains(query, ignoreCase = true)
        }
    }

    data class SingleValue(
        override val flag: FeatureFlag.SingleValue,
        val value: Boolean,
    ) : FeatureToggle(flag)

    data class MultiValue(
        override val flag: FeatureFlag.MultiValue<*>,
        val value: FeatureFlag.MultiValue.BaseValue,
    ) : FeatureToggle(flag)
}
