/*
 * Registers Koin definitions: the widget view model, whose get() resolves the
 * GetParkAndRideMoreUrl factory, which builds a new instance from Resources each time.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import android.content.res.Resources
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

private val parkAndRideModule = module {
    declareDefinitions()
}

val parkAndRideWidgetModule get() = parkAndRideModule

private fun Module.declareDefinitions() {
    viewModel { ParkAndRideWidgetViewModel(get()) }
    factory { GetParkAndRideMoreUrl(get<Resources>()) }
}
