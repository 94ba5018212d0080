/*
 * Registers the analytics environment repository and its get and set use cases with Koin. The
 * repository is a single instance chosen by the development options flag, so both use cases share
 * its state.
 */
package nl.ns.framework.analytics.environment

import nl.ns.framework.analytics.environment.repository.AnalyticsEnvironmentRepository
import nl.ns.framework.analytics.environment.repository.DevelopmentAnalyticsEnvironmentRepository
import nl.ns.framework.analytics.environment.repository.ReleaseAnalyticsEnvironmentRepository
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Module for wiring up the AnalyticsEnvironment module with Koin
 */
val analyticsEnvironmentModule = module {

    single<AnalyticsEnvironmentRepository> {
        // The flag is checked once, when the single is first resolved. Changing the flag later
        // keeps the repository chosen earlier.
        if (get<DevelopmentOptionsFlag>().enabled) {
            DevelopmentAnalyticsEnvironmentRepository(
                keyValueStore = get(named("DEVELOPMENT_PREFERENCES_KEYVALUESTORE")),
                buildType = get()
            )
        } else {
            ReleaseAnalyticsEnvironmentRepository()
        }
    }

    factory<GetAnalyticsEnvironment> {
        GetAnalyticsEnvironmentImpl(
            analyticsEnvironmentRepository = get()
        )
    }

    factory<SetAnalyticsEnvironment> {
        SetAnalyticsEnvironmentImpl(
            analyticsEnvironmentRepository = get()
        )
    }

    // Provides AnalyticsEnvironment itself. Each injection reads the value current at that moment,
    // so an injected value won't follow later changes.
    factory {
        get<GetAnalyticsEnvironment>().invoke()
    }
}
