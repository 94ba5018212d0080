/*
 * Keeps developer overrides for feature flags in private shared preferences. Current-value reads
 * go straight to preferences. Flows come from two in-memory maps keyed by flag key, seeded for
 * every flag in ALL_FEATURE_FLAGS and refreshed per flag after each setValue writes.
 */
package nl.ns.lib.featuretoggle.data.provider

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import nl.ns.lib.featuretoggle.domain.ALL_FEATURE_FLAGS
import nl.ns.lib.featuretoggle.domain.FeatureFlag

public class DeveloperFeatureFlagProvider(
    applicationContext: Context,
) : FeatureFlagProvider {

    private val preferences = applicationContext.getSharedPreferences(
        "developer.featureflags",
        Context.MODE_PRIVATE,
    )

    /**
     * Declared after preferences because seeding calls getCurrentValue, which reads it during
     * construction.
     */
    private val singleValues = MutableStateFlow(
        ALL_FEATURE_FLAGS
            .filterIsInstance<FeatureFlag.SingleValue>()
            .associate { it.key to getCurrentValue(it) },
    )

    private val multiValues = MutableStateFlow(
        ALL_FEATURE_FLAGS
            .filterIsInstance<FeatureFlag.MultiValue<*>>()
            .associate { it.key to getCurrentValue(it) },
    )

    /**
     * True only when an override is stored for this key, not when the flag merely has a default.
     */
    override fun hasFeature(featureFlag: FeatureFlag): Boolean {
        return preferences.contains(featureFlag.key)
    }

    public fun setValue(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        preferences.edit().putBoolean(featureFlag.key, value).apply()
        updateSingleValue(featureFlag)
    }

    public fun setValue(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue): Unit {
        preferences.edit().putString(featureFlag.key, value.key).apply()
        updateMultiValue(featureFlag)
    }

    /**
     * Removes every override, so hasFeature becomes false for all flags and current reads fall
     * back to defaults.
     */
    public fun reset() {
        preferences.edit().clear().apply()
    }

    override fun getValue(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> {
        // mapNotNull skips missing keys, so a flag outside ALL_FEATURE_FLAGS gets a flow that
        // never emits.
        return singleValues.mapNotNull { it[featureFlag.key] }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V : FeatureFlag.MultiValue.BaseValue> getValue(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> {
        return multiValues.mapNotNull { it[featureFlag.key] } as Flow<V>
    }

    override fun getCurrentValue(featureFlag: FeatureFlag.SingleValue): Boolean {
        return preferences.getBoolean(featureFlag.key, featureFlag.defaultValue)
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> getCurrentValue(featureFlag: FeatureFlag.MultiValue<V>): V {
        val key = preferences.getString(featureFlag.key, featureFlag.defaultValue.key)
        // An unknown stored key also falls back: stored "x" with values "a" and "b" gives
        // defaultValue.
        return featureFlag.values.firstOrNull { it.key == key } ?: featureFlag.defaultValue
    }

    private fun updateSingleValue(featureFlag: FeatureFlag.SingleValue) {
        // A fresh copy is assigned so the StateFlow sees a changed value and emits.
        singleValues.value = singleValues.value.toMutableMap().apply {
            put(featureFlag.key, getCurrentValue(featureFlag))
        }
    }

    private fun updateMultiValue(featureFlag: FeatureFlag.MultiValue<*>) {
        multiValues.value = multiValues.value.toMutableMap().apply {
            put(featureFlag.key, getCurrentValue(featureFlag))
        }
    }
}
