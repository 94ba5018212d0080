/*
 * Registers the travel-preferences feature's Koin bindings. The deeplink intent resolver and the
 * navigation manager are factories that get their Context or FragmentActivity as a parameter when
 * they are looked up. The preferences view model has all of its dependencies resolved from the
 * graph. The module is built once in a private value and exposed through a getter, so every read
 * returns the same Module instance.
 */
package nl.ns.plugin.planner.preferences.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.deeplink.TravelPreferencesDeeplinkIntentResolver
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import nl.ns.plugin.planner.preferences.navigation.PlannerPreferencesNavigationManagerImpl
import nl.ns.plugin.planner.preferences.navigation.TravelPreferencesDeeplinkIntentResolverImpl
import nl.ns.plugin.planner.preferences.ui.TravelPreferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val travelPreferencesModule = module {
    declareDependencies(this)
}

val travelPreferencesFeatureModule: Module get() = travelPreferencesModule

private fun declareDependencies(module: Module) {
    with(module) {
        // A caller must pass a Context through parametersOf, and each lookup creates a new
        // resolver.
        factory<TravelPreferencesDeeplinkIntentResolver> { (context: Context) -> TravelPreferencesDeeplinkIntentResolverImpl(context) }
        factory<PlannerPreferencesNavigationManager> { (activity: FragmentActivity) -> PlannerPreferencesNavigationManagerImpl(activity) }
        viewModel {
            TravelPreferencesViewModel(
                travelRequestRepository = get(),
                storeTravelPreferences = get(),
                analyticsTracker = get(),
                travelAssistanceEnabled = get(),
                getSelectablePublicTransportModalities = get(),
                canPlanEntireJourney = get(),
                getPresentableModalities = get()
            )
        }
    }
}
