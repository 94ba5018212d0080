/*
 * Koin module that builds a new DeveloperOptionsImpl on each request, fills its flag and its
 * environment getters and setters from the container, and exposes it as DeveloperOptions.
 */
package nl.ns.framework.developeroptions

import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import org.koin.core.module.Module
import org.koin.dsl.module

val developerOptionsFrameworkModule: Module = module {
    factory {
        DeveloperOptionsImpl(
            isDevelopmentOptionsAvailable = get<DevelopmentOptionsFlag>(),
            setEnvironment = get(),
            getEnvironment = get(),
            setAnalyticsEnvironment = get(),
            getAnalyticsEnvironment = get(),
        ) as DeveloperOptions
    }
}
