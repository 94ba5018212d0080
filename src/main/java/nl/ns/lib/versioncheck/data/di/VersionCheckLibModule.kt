/*
 * Registers the version-check data layer with Koin: an API service built from a named OkHttp
 * client and the environment, and a GetVersionResult implementation that combines that service
 * with build-config and device-info providers.
 */
package nl.ns.lib.versioncheck.data.di

import nl.ns.framework.buildconfig.BuildConfigProvider
import nl.ns.framework.deviceinfo.DeviceInfoProvider
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.versioncheck.data.api.VersionRulesApiService
import nl.ns.lib.versioncheck.data.api.create
import nl.ns.lib.versioncheck.data.usecase.GetVersionResultImpl
import nl.ns.lib.versioncheck.domain.usecase.GetVersionResult
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val versionCheckLibModule = module {
    // Factory scope gives a new service on each injection, and the client must be bound under the
    // "okhttp-client-ns" qualifier.
    factory<VersionRulesApiService> {
        create(
            client = get<OkHttpClient>(qualifier = named("okhttp-client-ns")),
            environment = get<Environment>(),
        )
    }
    factory<GetVersionResult> {
        GetVersionResultImpl(
            service = get<VersionRulesApiService>(),
            buildConfigProvider = get<BuildConfigProvider>(),
            deviceInfoProvider = get<DeviceInfoProvider>(),
        )
    }
}
