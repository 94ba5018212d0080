/*
 * Keeps feature flag overrides in memory, in two MutableStateFlow maps: one for single-value flags
 * and one for multi-value flags. Reads and observers fall back to the flag's defaultValue when no
 * override is stored. Calling reset empties both maps, so every flag goes back to its default.
 */
package nl.ns.lib.featuretoggle.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import nl.ns.lib.featuretoggle.domain.FeatureFlag

class FakeFeatureFlagRepository : MutableFeatureFlagRepository {
    private val singleValueFlags = MutableStateFlow<Map<FeatureFlag.SingleValue, Boolean>>(emptyMap())
    private val multiValueFlags =
        MutableStateFlow<Map<FeatureFlag.MultiValue<*>, FeatureFlag.MultiValue.BaseValue>>(emptyMap())

    override fun get(featureFlag: FeatureFlag.SingleValue): Boolean =
        singleValueFlags.value[featureFlag] ?: featureFlag.defaultValue

    /**
     * The StateFlow replays its current map, so a collector gets the value at once. After that it
     * gets one value for each change to any single-value flag, even when this flag's value stays
     * the same.
     */
    override fun observe(featureFlag: FeatureFlag.SingleValue): Flow<Boolean> =
        singleValueFlags.map { it[featureFlag] ?: featureFlag.defaultValue }

    override fun reset() {
        singleValueFlags.value = emptyMap()
        multiValueFlags.value = emptyMap()
    }

    override fun set(featureFlag: FeatureFlag.SingleValue, value: Boolean) {
        // A new map is built rather than the current one being changed. StateFlow emits only when
        // the new value is not equal to the old one, and update may run the lambda more than once
        // under contention.
        singleValueFlags.update { it.toMutableMap().apply { this[featureFlag] = value }.toMap() }
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> get(featureFlag: FeatureFlag.MultiValue<V>): V {
        @Suppress("UNCHECKED_CAST")
        return multiValueFlags.value[featureFlag] as? V
            ?: featureFlag.defaultValue
    }

    override fun <V : FeatureFlag.MultiValue.BaseValue> observe(featureFlag: FeatureFlag.MultiValue<V>): Flow<V> =
        multiValueFlags.map {
            @Suppress("UNCHECKED_CAST")
            it[featureFlag] as? V
                ?: featureFlag.defaultValue
        }

    override fun set(featureFlag: FeatureFlag.MultiValue<*>, value: FeatureFlag.MultiValue.BaseValue) {
        multiValueFlags.update { it.toMutableMap().apply { this[featureFlag] = value }.toMap() }
    }
}
