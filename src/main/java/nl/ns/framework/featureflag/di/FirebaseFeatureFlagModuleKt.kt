/*
 * Registers the Firebase feature flag provider and its value repository as Koin singletons, both
 * built on a remote config resolved from the graph.
 */
package nl.ns.framework.featureflag.di

import nl.ns.framework.featureflag.provider.FirebaseFeatureFlagProvider
import nl.ns.framework.featureflag.repository.FirebaseFeatureFlagValueRepository

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI module for the Firebase FeatureFlag provider
 */
val firebaseFeatureFlagModule = module {
    declareFirebaseFeatureFlagBindings()
}

/**
 * Provides bindings for the modules exposed types.
 */
private fun Module.declareFirebaseFeatureFlagBindings() {
    // The provider gets the repository single declared below, so both use one repository instance.
    single<FirebaseFeatureFlagProvider> {
        FirebaseFeatureFlagProvider(
            remoteConfig = get(),
            valueRepository = get(),
        )
    }
    single<FirebaseFeatureFlagValueRepository> {
        FirebaseFeatureFlagValueRepository(
            firebaseRemoteConfig = get(),
        )
    }
}
