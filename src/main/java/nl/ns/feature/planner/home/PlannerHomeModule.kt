/*
 * Declares the Koin module for the planner home feature. It pulls in the widget bindings and
 * registers factories for deeplink resolution and navigation. It also registers the two home view
 * models and the travel request mapper. Each get() is resolved by type from the Koin graph when
 * the binding is first requested, so every dependency must be declared in this or another loaded
 * module.
 */
package nl.ns.feature.planner.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.deeplink.PlannerDeeplinkIntentResolver
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import nl.ns.component.personaldisruptions.TravelRequestMapper
import nl.ns.component.personaldisruptions.TravelRequestMapperImpl
import nl.ns.feature.planner.home.components.widget.WidgetContentViewModel
import nl.ns.feature.planner.home.components.widget.card.homeWidgetsModule
import nl.ns.feature.planner.home.navigation.PlannerDeeplinkIntentResolverImpl
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationManagerImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public val plannerHomeModule: Module =
    module {
            // Merges homeWidgetsModule's definitions, so loading this module alone also supplies
            // the widget bindings.
            includes(homeWidgetsModule)
            // This factory is parameterised, so callers must pass a Context through parametersOf,
            // and each request yields a new instance.
            factory<PlannerDeeplinkIntentResolver> { (context: Context) ->
                PlannerDeeplinkIntentResolverImpl(context)
            }
            // Needs a FragmentActivity from parametersOf, so it cannot be resolved without an
            // activity in hand.
            factory<TravelPlannerNavigationManager> { (activity: FragmentActivity) ->
                TravelPlannerNavigationManagerImpl(activity)
            }
            viewModel {
                // The six get() calls map by position to the constructor's parameters, each
                // resolved by its declared type.
                WidgetContentViewModel(get(), get(), get(), get(), get(), get())
            }
            viewModel {
                // The thirteen get() calls must match the constructor's parameter count and order.
                // Adding a parameter means adding a get() here and a binding for its type.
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
                )
            }
            factory<TravelRequestMapper> {
                // A new mapper is created on each injection, and its single dependency is resolved
                // by type.
                TravelRequestMapperImpl(get())
            }
    }
