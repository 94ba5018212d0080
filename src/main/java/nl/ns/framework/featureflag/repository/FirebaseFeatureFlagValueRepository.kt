/*
 * Caches Remote Config values for its flags in two maps: booleans for single-value flags and
 * strings for multi-value flags. Both are filled at construction and refreshed by
 * processUpdatedValues. Readers and the updater synchronize on the instance, and the map getters
 * hand out copies, so a reader never sees a half-applied update. Only keys that Remote Config
 * actually has are cached, which is how a missing remote value falls back to the flag's default.
 */
package nl.ns.framework.featureflag.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.ns.framework.featureflag.FIREBASE_FEATURE_FLAGS
import nl.ns.framework.featureflag.FeatureFlag

/**
 * Keeps the values Firebase Remote Config holds for [featureFlags], so reading a flag is one map
 * lookup. A flag without a remote value gives its default.
 */
class FirebaseFeatureFlagValueRepository(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    val featureFlags: List<FeatureFlag> = FIREBASE_FEATURE_FLAGS,
) {
    /**
     * Both maps are read-only and are always replaced rather than changed in place.
     */
    private var booleanValues = loadBooleanValues(featureFlags)

    private var stringValues = loadStringValues(featureFlags)

    /**
     * Returns a copy taken under the lock.
     */
    val featureFlagBooleans: Map<String, Boolean>
        @Synchronized get() = booleanValues.toMap()

    val featureFlagStrings: Map<String, String>
        @Synchronized get() = stringValues.toMap()

    /**
     * A key absent from the cache gives the flag's default.
     */
    @Synchronized
    fun getFeatureValue(featureFlag: FeatureFlag.SingleValue): Boolean =
        booleanValues[featureFlag.key] ?: featureFlag.defaultValue

    /**
     * A remote value that matches none of the flag's values also gives the default.
     */
    @Synchronized
    fun <V : FeatureFlag.MultiValue.BaseValue> getFeatureValue(featureFlag: FeatureFlag.MultiValue<V>): V =
        stringValues[featureFlag.key]?.let { featureFlag.getValue(it) } ?: featureFlag.defaultValue

    /**
     * A real-time update reloads only the flags that allow it, over the values kept so far; a full
     * reload replaces everything.
     */
    @Synchronized
    fun processUpdatedValues(realtimeUpdate: Boolean) {
        if (realtimeUpdate) {
            // Only flags marked realtimeUpdate are reloaded on this path.
            val updatableFlags = featureFlags.filter { it.realtimeUpdate }
            // += builds a new map in which reloaded keys overwrite old ones and all other keys
            // stay. For example, a cache holding a and b, after a real-time reload of b, keeps a
            // and takes the new b. A real-time flag whose key has vanished from Remote Config
            // keeps its old value.
            booleanValues += loadBooleanValues(updatableFlags)
            stringValues += loadStringValues(updatableFlags)
        } else {
            // A full reload drops keys that are no longer present, so those flags return to their
            // defaults.
            booleanValues = loadBooleanValues(featureFlags)
            stringValues = loadStringValues(featureFlags)
        }
    }

    private fun loadBooleanValues(forFlags: List<FeatureFlag>): Map<String, Boolean> {
        // all lists the keys Remote Config has a value for, and a flag missing from it is left out
        // of the cache.
        val keys = firebaseRemoteConfig.all.keys
        return forFlags.filterIsInstance<FeatureFlag.SingleValue>()
            .filter { it.key in keys }
            .associate { it.key to firebaseRemoteConfig.getBoolean(it.key) }
    }

    private fun loadStringValues(forFlags: List<FeatureFlag>): Map<String, String> {
        val keys = firebaseRemoteConfig.all.keys
        return forFlags.filterIsInstance<FeatureFlag.MultiValue<*>>()
            .filter { it.key in keys }
            .associate { it.key to firebaseRemoteConfig.getString(it.key) }
    }
}
