/*
 * Registers the train details feature's Koin bindings: a navigation manager tied to an activity,
 * the stop-marker use case and the screen's view model.
 */
package nl.ns.feature.train.details

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.TrainDetailsNavigationManager
import nl.ns.feature.train.details.navigation.TrainDetailsNavigationManagerImpl
import nl.ns.feature.train.details.usecase.CalculateStopMarkerAngleImpl
import nl.ns.feature.train.details.usecase.GetStopMarkerItems
import nl.ns.feature.train.details.usecase.GetStopMarkerItemsImpl
import nl.ns.feature.train.details.usecase.GetTrainStopDirectionImpl
import nl.ns.lib.departures.domain.model.JourneyInfo
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val trainDetailsModule = module {
    // A new manager is built on each resolution, so the caller must supply the ComponentActivity
    // as a parameter.
    factory<TrainDetailsNavigationManager> { (activity: ComponentActivity) -> TrainDetailsNavigationManagerImpl(activity) }
    // Only the first argument comes from the container; the direction and angle helpers are
    // constructed here, so Koin cannot replace them.
    factory<GetStopMarkerItems> { GetStopMarkerItemsImpl(get(), GetTrainStopDirectionImpl(), CalculateStopMarkerAngleImpl()) }
    // journeyInfo must be passed in by the caller, while the other eleven arguments are resolved
    // by type, so each needs a binding in a loaded module.
    viewModel { (journeyInfo: JourneyInfo) ->
        TrainDetailsViewModel(
            journeyInfo,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
