/*
 * Creates the featurebilla service implementation from the common module's HTTP client and request
 * builder and from the Moshi instance registered in createFeaturebillaModule.
 */
package com.lorrovia.sdk.ubform

import com.squareup.moshi.Moshi
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaService
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaServiceImpl

internal object FeaturebillaServiceProvider : (Component) -> FeaturebillaService {
    override fun invoke(component: Component): FeaturebillaService {
        return FeaturebillaServiceImpl(
            component.get(LorroviaHttpClient::class.java),
            component.get(RequestBuilderInterface::class.java),
            component.get(Moshi::class.java)
        )
    }
}
