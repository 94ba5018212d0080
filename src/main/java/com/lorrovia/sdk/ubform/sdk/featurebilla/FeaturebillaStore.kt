/*
 * Keeps the last fetched percentages in memory, so isFeatureEnabled reads them without waiting,
 * and refresh replaces them each time its flow is collected.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

interface FeaturebillaStore {
    /**
     * Fetches the features and keeps them; emits them.
     */
    fun refresh(): Flow<Map<String, Int>>

    /**
     * The rollout percentage of [name] fetched last, 0 when it was not fetched.
     */
    fun getPercentage(name: String): Int
}

internal class FeaturebillaStoreImpl(private val featurebillaService: FeaturebillaService) : FeaturebillaStore {

    /**
     * Volatile so that readers on other threads see the map a refresh swapped in; the map is
     * replaced whole and is not changed in place.
     */
    @Volatile
    private var features: Map<String, Int> = emptyMap()

    override fun refresh(): Flow<Map<String, Int>> =
        featurebillaService.getFeatures().onEach { features = it }.map { it }

    override fun getPercentage(name: String): Int = features[name] ?: 0
}
