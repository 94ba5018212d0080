/*
 * Exposes a Koin module that builds the unsupported-version view model.
 */
package nl.ns.feature.versioncheck

import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.network.environment.GetEnvironment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val featureModule: Module = module {
    // Callers must supply the model as a parameter when resolving this view model; the tracker and
    // environment come from the container.
    viewModel { (params: UnsupportedVersionModel) ->
        UnsupportedVersionViewModel(params, get<AnalyticsTracker>(), get<GetEnvironment>())
    }
}

fun getUnsupportedVersionFeatureModule(): Module = featureModule
