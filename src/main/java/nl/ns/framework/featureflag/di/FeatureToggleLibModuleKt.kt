/*
 * Declares the Koin bindings that wire Amplitude experiments in as four singletons plus an
 * included module: the experiments client, the user observer, the experiment user provider and the
 * exposure tracking provider. The client and the observer both resolve ExperimentUserProvider from
 * the same single, so they share one user source. Koin resolves each get() when its single is
 * first requested, so the order of declarations does not matter.
 */
package nl.ns.framework.featureflag.di

import com.amplitude.experiment.ExperimentUserProvider
import com.amplitude.experiment.ExposureTrackingProvider

import nl.ns.framework.analytics.amplitude.ObserveAmplitudeExperimentUser
import nl.ns.framework.buildconfig.AmplitudeExperimentsProdDeploymentKey
import nl.ns.framework.buildconfig.AmplitudeExperimentsTestDeploymentKey
import nl.ns.framework.buildconfig.DevelopmentOptionsFlag
import nl.ns.framework.featureflag.amplitude.AmplitudeExperimentUserProvider
import nl.ns.framework.featureflag.amplitude.AmplitudeExposureTrackingProvider
import nl.ns.framework.featureflag.amplitude.GetAmplitudeExperimentsClient
import nl.ns.framework.featureflag.amplitude.GetAmplitudeExperimentsClientImpl
import nl.ns.framework.featureflag.amplitude.ObserveAmplitudeExperimentUserImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides a [Module] object containing declaration of exposed dependencies.
 */
val featureToggleLibModule = module {
    declareFeatureToggleBindings()
}

/**
 * Provides bindings for the modules exposed types.
 */
private fun Module.declareFeatureToggleBindings() {
    // Pulls the definitions of overriddenFeatureToggleModule into this module, so they are loaded
    // whenever featureToggleLibModule is.
    includes(overriddenFeatureToggleModule)
    single<GetAmplitudeExperimentsClient> {
        // Build-config wrappers are unwrapped to plain values here; the client receives both
        // deployment keys and the development options flag.
        GetAmplitudeExperimentsClientImpl(
            application = androidApplication(),
            getEnvironment = get(),
            prodDeploymentKey = get<AmplitudeExperimentsProdDeploymentKey>().value,
            testDeploymentKey = get<AmplitudeExperimentsTestDeploymentKey>().value,
            developmentOptionsFlag = get<DevelopmentOptionsFlag>().enabled,
            exposureTrackingProvider  = get(),
            experimentUserProvider = get()
        )
    }
    single<ObserveAmplitudeExperimentUser> {
        ObserveAmplitudeExperimentUserImpl(
            observeHashedCustomerInfo = get(),
            getAmplitudeExperimentsClient = get(),
            experimentUserProvider = get()
        )
    }
    single<ExperimentUserProvider> {
        AmplitudeExperimentUserProvider(
            getSnowplowUserId = get(),
            getHashedCustomerInfo = get()
        )
    }
    single<ExposureTrackingProvider> {
        AmplitudeExposureTrackingProvider(
            observeExperimentsSession = get(),
            analyticsTracker = get()
        )
    }
}
