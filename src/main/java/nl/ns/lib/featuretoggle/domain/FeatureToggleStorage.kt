package nl.ns.lib.featuretoggle.domain

import nl.ns.lib.featuretoggle.domain.model.FeatureToggle

/**
 * Reads return a Boolean and take a default for keys with no stored state.
 */
interface FeatureToggleStorage {

    /**
     * Get the feature toggle state of feature (defined by the feature key).
     *
     * @param key the key of the feature toggle
     * @param defaultValue the default value of the feature toggle
     */
    fun getFeatureToggle(key: String, defaultValue: Boolean): Boolean

    /**
     * Store a list of featuretoggles.
     */
    fun storeFeatureToggles(featureToggles: List<FeatureToggle>)
}
