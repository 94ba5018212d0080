/*
 * Stores developer overrides in private shared preferences and mirrors them into two state flows
 * keyed by flag key: one for boolean flags and one for multi-value flags. The flows are seeded at
 * construction from preferences or defaults. setValue writes the preference and then replaces the
 * matching map entry, so collectors of getValue see the change. hasFeature looks only at
 * preferences, and that decides whether this provider is asked for a value at all.
 */
package nl.ns.framework.featureflag.provider

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import nl.ns.framework.featureflag.ALL_FEATURE_FLAGS
import nl.ns.framework.featureflag.AMPLITUDE_FEATURE_FLAGS
import nl.ns.framework.featureflag.FeatureFlag

/**
 * The values a developer set by hand. A flag is only this provider's once it has been set; reset
 * gives every flag back to the other providers.
 */
class DeveloperFeatureFlagProvider(
    applicationContext: Context,
) : FeatureFlagProvider {

    /**
     * Declared before the state flows because their initializers call getCurrentValue, which reads
     * these preferences.
     */
    private val preferences = applicationContext.getSharedPreferences("developer.featureflags", Context.MODE_PRIVATE)

    /**
     * Covers both flag lists, so Amplitude flags can be overridden too.
     */
    private val flags = ALL_FEATURE_FLAGS + AMPLITUDE_FEATURE_FLAGS

    /**
     * Seeds each boolean flag with its stored value, or its default when nothing is stored.
     */
    private val singleValues = MutableStateFlow(
        flags.filterIsInstance<FeatureFlag.SingleValue>().associate { it.key to getCurrentValue(it) },
    )

    private val multiValues = MutableStateFlow(
        flags.filterIsInstance<FeatureFlag.MultiValue<*>>().associate { it.key to getCurrentValue(it) },
    )

    /**
     * Becomes true once any value is stored under the key, even a value equal to the default.
     */
    override fun hasFeature(featureFlag: FeatureFlag): Boolean = preferences.contains(featureFlag.key)

    fun setValue(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        preferences.edit().putBoolean(featureFlag.key, value).apply()
        // A new map replaces the old one. StateFlow compares values by equality, so setting a
        // value the flag already has emits nothing.
        singleValues.value = singleValues.value + (featureFlag.key to value)
    }

    fun setValue(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue) {
        preferences.edit().putString(featureFlag.key, value.key).apply()
        // Reads back through getCurrentValue. apply writes to disk later but updates the in-memory
        // values at once, so this read sees the new key. A key the flag does not know is still
        // stored, but the flow receives the flag's default.
        multiValues.value = multiValues.value + (featureFlag.key to getCurrentValue(featureFlag))
    }

    fun reset() {
        // Removes every stored key, so hasFeature turns false for all flags. The two state flows
        // are left unchanged.
        preferences.edit().clear().apply()
    }

    /**
     * mapNotNull drops maps without the key, so a flag outside the seeded lists never emits.
     */
    override fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> =
        singleValues.mapNotNull { it[featureFlag.key] }

    @Suppress("UNCHECKED_CAST")
    override fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        multiValues.mapNotNull { it[featureFlag.key] } as Flow<V>

    /**
     * Falls back to the flag's default when nothing is stored.
     */
    override fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean =
        preferences.getBoolean(featureFlag.key, featureFlag.defaultValue)

    /**
     * A stored key that matches none of the flag's values gives the default.
     */
    override fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V =
        featureFlag.getValue(preferences.getString(featureFlag.key, null) ?: featureFlag.defaultValue.key)
}
