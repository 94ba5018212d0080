/*
 * Registers a Koin module that builds the travel assistance overview view model, filling both
 * constructor arguments from Koin.
 */
package nl.ns.component.travelassistance

import nl.ns.feature.travelassistance.overview.TravelAssistanceOverviewViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val travelAssistanceModule = module {
    viewModel {
        TravelAssistanceOverviewViewModel(
            get(),
            get()
        )
    }
}
