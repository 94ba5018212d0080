/*
 * Koin module for the travel planner. It declares factories, so each request builds a new
 * instance: the planner view model, GetTVSUrl backed by GetTVSUriUrl, and GetSupportTools.
 */
package nl.ns.android.travelplanner

import nl.ns.android.travelplanner.data.GetTVSUriUrl
import nl.ns.android.travelplanner.domain.GetSupportTools
import nl.ns.android.travelplanner.domain.GetTVSUrl
import nl.ns.android.travelplanner.ui.planner.TravelPlannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val travelPlannerModule = module {

    factory { createTravelPlannerViewModel(it) }
    // The explicit type binds the factory to the GetTVSUrl interface, so callers asking for
    // GetTVSUrl receive a GetTVSUriUrl.
    factory<GetTVSUrl> { createGetTvsUrl(it) }
    factory { createGetSupportTools(it) }
}

/**
 * Each of the 21 constructor arguments is resolved by type from the scope, so every one of those
 * types must be registered in the container.
 */
private fun Scope.createTravelPlannerViewModel(parametersHolder: ParametersHolder) =
    TravelPlannerViewModel(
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

private fun Scope.createGetTvsUrl(parametersHolder: ParametersHolder) =
    GetTVSUriUrl(get())

private fun Scope.createGetSupportTools(parametersHolder: ParametersHolder) =
    GetSupportTools(get())
