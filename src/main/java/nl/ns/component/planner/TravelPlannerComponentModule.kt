/*
 * Registers the planner component's dependencies in a Koin module. Each factory builds a fresh
 * instance on every request, and get() resolves every constructor argument by type from the
 * surrounding Koin graph.
 */
package nl.ns.component.planner

import nl.ns.component.planner.modality.viewstate.ModalitiesViewModel
import nl.ns.component.planner.tooltips.DefaultTravelPreferencesFeatureTipResolver
import nl.ns.component.planner.tooltips.TravelPreferencesFeatureTipResolver
import nl.ns.component.planner.trip.rows.TripLegsViewModel
import nl.ns.component.planner.usecase.DefaultGetTravelOptionsFilterCounter
import nl.ns.component.planner.usecase.GetTravelOptionsFilterCounter
import org.koin.dsl.module

val travelPlannerComponentModule = module {
    // The binding is declared against the interface, so asking for GetTravelOptionsFilterCounter
    // yields this default implementation.
    factory<GetTravelOptionsFilterCounter> { DefaultGetTravelOptionsFilterCounter(get(), get()) }

    factory { ModalitiesViewModel(get(), get()) }

    factory<TravelPreferencesFeatureTipResolver> { DefaultTravelPreferencesFeatureTipResolver(get(), get()) }

    factory {
        TripLegsViewModel(
            analyticsTracker = get(),
            getStationByUicCode = get(),
            getStationByName = get(),
            getStops = get(),
            latestMapLocation = get()
        )
    }

}
