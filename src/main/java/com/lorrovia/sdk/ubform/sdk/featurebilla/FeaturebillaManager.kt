/*
 * fetchFeatures must finish a refresh before isFeatureEnabled can answer true, because the store
 * gives 0 for every feature until then.
 */
package com.lorrovia.sdk.ubform.sdk.featurebilla

import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface FeaturebillaManager {
    fun fetchFeatures(): Flow<Unit>

    fun isFeatureEnabled(name: String): Boolean
}

/**
 * A feature is on for a device when the device's bucket (0 to 99, fixed by its unique id and the
 * feature's name) is below the feature's percentage, so a device keeps its answer between starts.
 */
internal class FeaturebillaManagerImpl(
    private val featurebillaStore: FeaturebillaStore,
    private val uniqueId: String
) : FeaturebillaManager {

    override fun fetchFeatures(): Flow<Unit> = featurebillaStore.refresh().map { }

    override fun isFeatureEnabled(name: String): Boolean {
        // The remainder of hashCode by 100 lies in -99..99, and abs brings it to 0..99, so a hash
        // of -1234 leaves -34 and then bucket 34.
        val bucket = abs((uniqueId + name).hashCode() % 100)
        return bucket < featurebillaStore.getPercentage(name)
    }
}
