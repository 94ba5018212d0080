package nl.ns.lib.featuretoggle.data.di

import nl.ns.lib.featuretoggle.data.lifecycle.FeatureToggleApplicationLifecycleObserver
import org.koin.dsl.module

/**
 * Includes the Firebase feature flag bindings and provides the feature toggle lifecycle observer
 */
val featureToggleLibModule = module {
    // Brings in the flag provider bindings so that get() below can resolve
    // FirebaseFeatureFlagProvider.
    includes(firebaseFeatureFlagModule)
    // A factory, so every request builds a new observer around the single shared provider.
    factory { FeatureToggleApplicationLifecycleObserver(provider = get()) }
}
