/*
 * Declares a Koin module that builds the OV-fiets info view model from two injected dependencies.
 */
package nl.ns.android.activity.ovfiets

import nl.ns.android.activity.ovfiets.domain.ResolveOvFietsUrl
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Suppress("ktlint:standard:property-naming")
val ovFietsModule = module {
    viewModel { OvFietsInfoViewModel(get<ResolveOvFietsUrl>(), get<OvFietsAnalytics>()) }
    // A factory definition creates a new ResolveOvFietsUrl on every lookup instead of caching one.
    factory { ResolveOvFietsUrl() }
}
