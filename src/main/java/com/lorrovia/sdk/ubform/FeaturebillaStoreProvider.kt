/*
 * Creates the featurebilla store implementation over the featurebilla service; the manager
 * provider in createFeaturebillaModule then receives this store.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaService
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStore
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaStoreImpl

internal object FeaturebillaStoreProvider : (Component) -> FeaturebillaStore {
    override fun invoke(component: Component): FeaturebillaStore {
        return FeaturebillaStoreImpl(component.get(FeaturebillaService::class.java))
    }
}
