/*
 * Supplies a new HttpRequestHelper with no dependencies, which RequestBuilderProvider passes into
 * the request builder.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper

internal object HttpRequestHelperProvider : (Component) -> HttpRequestHelper {
    override fun invoke(component: Component): HttpRequestHelper {
        return HttpRequestHelper()
    }
}
