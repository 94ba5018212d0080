/*
 * Creates the request builder from a platform SDK version accessor and the HttpRequestHelper
 * registered by the common module.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.RequestBuilder
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper

internal object RequestBuilderProvider : (Component) -> RequestBuilderInterface {
    override fun invoke(component: Component): RequestBuilderInterface {
        return RequestBuilder(SdkBuildVersionAccessor(), component.get(HttpRequestHelper::class.java))
    }
}
