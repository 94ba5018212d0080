package nl.ns.lib.featuretoggle.data.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.ns.lib.featuretoggle.domain.ALL_FEATURE_FLAGS
import nl.ns.lib.featuretoggle.domain.FeatureFlag

/**
 * Repository for retrieving the values of [FeatureFlag]s in Firebase Remote Config.
 *
 * This repository keeps a local cache of the feature flag values such that retrieving the value
 * of a feature flag with [getFeatureValue] takes a single synchronized map lookup.
 *
 * @param remoteConfig [FirebaseRemoteConfig] instance used for retrieving Firebase feature flag
 *                                            values.
 */
public class FirebaseFeatureFlagValueRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    featureFlags: List<FeatureFlag> = ALL_FEATURE_FLAGS
) {
    public var featureFlags: List<FeatureFlag> = featureFlags

    /**
     * Both caches are filled eagerly from whatever Remote Config holds at construction.
     */
    private var booleanValues = loadBooleanValues(featureFlags)

    private var stringValues = loadStringValues(featureFlags)

    public val featureFlagBooleans: Map<String, Boolean>
        /**
         * Returns a copy taken under the lock, so callers never see a map that
         * processUpdatedValues replaces or extends mid-read.
         */
        @Synchronized get() = booleanValues.toMap()

    public val featureFlagStrings: Map<String, String>
        @Synchronized get() = stringValues.toMap()

    /**
     * Retrieves the value of a [FeatureFlag].
     *
     * Uses the cached value internally to perform a lookup into the local boolean values.
     */
    @Synchronized
    public fun getFeatureValue(featureFlag: FeatureFlag.SingleValue): Boolean {
        return booleanValues[featureFlag.key] ?: featureFlag.defaultValue
    }

    /**
     * Retrieves the value of a [FeatureFlag.MultiValue] feature flag.
     *
     * If the feature flag has no value that could be matched with one of the [FeatureFlag.MultiValue.BaseValue]s,
     * the [FeatureFlag.MultiValue.defaultValue] is returned.
     */
    @Synchronized
    public fun <V : FeatureFlag.MultiValue.BaseValue> getFeatureValue(featureFlag: FeatureFlag.MultiValue<V>): V {
        // A stored string that matches no BaseValue also ends in the default, not only a missing
        // key.
        return stringValues[featureFlag.key]?.let { featureFlag.getValue(it) }
            ?: featureFlag.defaultValue
    }

    // A realtime update only reloads the flags that allow realtime updates
    @Synchronized
    public fun processUpdatedValues(realtimeUpdate: Boolean) {
        // With realtimeUpdate true, entries merge over the old maps: a realtime flag removed from
        // Remote Config keeps its last cached value, and non-realtime flags stay unchanged until a
        // full reload.
        if (realtimeUpdate) {
            val updateableFlags = featureFlags.filter { it.realtimeUpdate }
            booleanValues += loadBooleanValues(updateableFlags)
            stringValues += loadStringValues(updateableFlags)
        } else {
            // A full reload replaces the maps, dropping keys no longer present in Remote Config.
            booleanValues = loadBooleanValues(featureFlags)
            stringValues = loadStringValues(featureFlags)
        }
    }

    /**
     * Loads the boolean feature flags that are present in Remote Config.
     */
    private fun loadBooleanValues(forFlags: List<FeatureFlag>): Map<String, Boolean> =
        (remoteConfig.all.keys.let { keys ->
            forFlags.filterIsInstance<FeatureFlag.SingleValue>()
                .filter { it.key in keys }
        })
            .associate { it.key to remoteConfig.getBoolean(it.key) }

    /**
     * Loads the string feature flags that are present in Remote Config.
     */
    private fun loadStringValues(forFlags: List<FeatureFlag>): Map<String, String> =
        (remoteConfig.all.keys.let { keys ->
            forFlags.filterIsInstance<FeatureFlag.MultiValue<*>>()
                .filter { it.key in keys }
        })
            .associate { it.key to remoteConfig.getString(it.key) }
}
