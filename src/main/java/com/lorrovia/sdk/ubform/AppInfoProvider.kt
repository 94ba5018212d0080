/*
 * Builds AppInfo from the context and app id held by the given CommonModuleBuilder; the component
 * argument itself is not read.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component

internal class AppInfoProvider(private val commonModuleBuilder: CommonModuleBuilder) : (Component) -> AppInfo {
    override fun invoke(component: Component): AppInfo {
        return createAppInfo(commonModuleBuilder.context, commonModuleBuilder.appId)
    }
}
