/*
 * Koin module that provides one shared FirebaseRemoteConfig. It builds a new
 * FirebaseRemoteConfigRepository wrapper around that instance each time RemoteConfigRepository is
 * requested.
 */
package nl.ns.remoteconfig.data.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.lib.remoteconfig.RemoteConfigRepository
import nl.ns.remoteconfig.data.FirebaseRemoteConfigRepository
import org.koin.dsl.module

val remoteConfigLibModule = module {
    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance().apply {
            // Debug builds fetch remote config more often
            if (get<DebugBuildFlag>().value) {
                // The 10-second minimum fetch interval is set only when DebugBuildFlag is true,
                // and the returned settings task is not awaited.
                setConfigSettingsAsync(
                    FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(10)
                        .build(),
                )
            }
        }
    }
    // Each injection gets a new wrapper, but every wrapper shares the singleton above.
    factory<RemoteConfigRepository> { FirebaseRemoteConfigRepository(get()) }
}
