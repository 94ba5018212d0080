package nl.ns.framework.remoteconfig.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import nl.ns.framework.buildconfig.DebugBuildFlag
import nl.ns.framework.remoteconfig.RemoteConfigRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module for providing Firebase Remote Config dependencies.
 *
 * This module registers and configures the necessary Firebase Remote Config components
 * to be injected where needed in the application.
 */
val firebaseRemoteConfigModule = module(createdAtStart = false, moduleDeclaration = Module::defineModule)

/**
 * The config instance is a singleton so every repository shares one Firebase instance and its
 * fetched values; the repository is a cheap factory wrapper.
 */
private fun Module.defineModule() {
    // Register the FirebaseRemoteConfig instance as a singleton.
    single(
        definition = Scope::provideFirebaseRemoteConfig,
    )

    // Register the RemoteConfigRepository as a factory that depends on FirebaseRemoteConfig.
    factory(
        definition = Scope::provideRemoteConfigRepository,
    )
}

/**
 * Provides a configured instance of [FirebaseRemoteConfig].
 *
 * This instance is used for fetching Remote Config values from Firebase. In debug builds,
 * the minimum fetch interval is set to 10 seconds.
 *
 * @return Configured instance of [FirebaseRemoteConfig].
 * @see DebugBuildFlag
 */
private fun Scope.provideFirebaseRemoteConfig(parameters: ParametersHolder): FirebaseRemoteConfig {
    // In release builds no settings are applied, so the Firebase default minimum fetch interval
    // stays in effect.
    val debugBuild = get<DebugBuildFlag>().enabled
    return FirebaseRemoteConfig.getInstance().apply {
        if (debugBuild) {
            // The async settings call is not awaited, so a fetch started right after injection may
            // still run with the previous interval.
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(10).build()
            )
        }
    }
}

/**
 * Provides an instance of [RemoteConfigRepository].
 *
 * This repository is responsible for accessing Remote Config values and providing them
 * to other parts of the application.
 *
 * @return An instance of [FirebaseRemoteConfigRepository].
 * @see RemoteConfigRepository
 */
private fun Scope.provideRemoteConfigRepository(parameters: ParametersHolder): RemoteConfigRepository =
    FirebaseRemoteConfigRepository(get())
