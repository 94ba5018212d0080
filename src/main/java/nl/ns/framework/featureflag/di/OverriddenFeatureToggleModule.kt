/*
 * Koin wiring for feature flags. It pulls in the Firebase module, registers the developer and
 * Amplitude providers, and builds one repository from all three. That repository is registered as
 * MutableFeatureFlagRepository and bound to FeatureFlagRepository, so both types resolve to the
 * same instance.
 */
package nl.ns.framework.featureflag.di

import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.featureflag.lifecycle.FeatureToggleApplicationLifecycleObserver
import nl.ns.framework.featureflag.provider.AmplitudeFeatureFlagProvider
import nl.ns.framework.featureflag.provider.DeveloperFeatureFlagProvider
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.featureflag.repository.FeatureFlagRepositoryImpl
import nl.ns.framework.featureflag.repository.MutableFeatureFlagRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The feature flag repository and its providers; kept apart so a test or build can load another
 * module in its place. Developer overrides only count when the development options are on.
 */
val overriddenFeatureToggleModule = module {
    includes(firebaseFeatureFlagModule)
    single { DeveloperFeatureFlagProvider(androidApplication()) }
    single { AmplitudeFeatureFlagProvider(get()) }
    single<MutableFeatureFlagRepository> {
        // DevelopmentOptionsFlag is read once, when the singleton is first created, so the
        // repository keeps that value afterwards.
        FeatureFlagRepositoryImpl(
            developmentOptions = get<DevelopmentOptionsFlag>().enabled,
            developerFeatureFlagProvider = get(),
            firebaseFeatureFlagProvider = get(),
            amplitudeFeatureFlagProvider = get(),
        )
    } bind FeatureFlagRepository::class
    // A factory, so every resolve yields a new observer.
    factory { FeatureToggleApplicationLifecycleObserver(firebaseFeatureFlagProvider = get()) }
}
