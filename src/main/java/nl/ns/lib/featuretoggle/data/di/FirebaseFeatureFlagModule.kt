/*
 * Binds the feature flag sources in Koin: a developer provider built from the Android context, a
 * Firebase provider on remote config, and one repository combining both with the development
 * options switch.
 */
package nl.ns.lib.featuretoggle.data.di

import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.lib.featuretoggle.data.provider.DeveloperFeatureFlagProvider
import nl.ns.lib.featuretoggle.data.provider.FirebaseFeatureFlagProvider
import nl.ns.lib.featuretoggle.data.repository.FeatureFlagRepositoryImpl
import nl.ns.lib.featuretoggle.data.repository.FirebaseFeatureFlagValueRepository
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.featuretoggle.domain.repository.MutableFeatureFlagRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val firebaseFeatureFlagModule = module {
    single { DeveloperFeatureFlagProvider(androidContext()) }
    single { FirebaseFeatureFlagProvider(remoteConfig = get(), firebaseFeatureFlagValueRepository = get()) }

    single<MutableFeatureFlagRepository> {
        FeatureFlagRepositoryImpl(
            developmentOptionsEnabled = get<DevelopmentOptionsFlag>().enabled,
            developerFeatureFlagProvider = get<DeveloperFeatureFlagProvider>(),
            firebaseFeatureFlagProvider = get<FirebaseFeatureFlagProvider>()
        )
    }
    // Returns the same singleton as the mutable binding, so read-only callers share its state
    // without the write interface.
    factory<FeatureFlagRepository> { get<MutableFeatureFlagRepository>() }

    // Koin resolves get() only when an instance is created, so this binding may follow the
    // Firebase provider that needs it.
    single { FirebaseFeatureFlagValueRepository(remoteConfig = get()) }
}
