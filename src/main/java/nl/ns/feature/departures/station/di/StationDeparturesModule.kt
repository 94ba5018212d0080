/*
 * Registers the Koin definitions for the station departures feature: a view model built with the
 * injected analytics tracker, and two factories that each build their object from a parameter the
 * caller passes in.
 */
package nl.ns.feature.departures.station.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.deeplink.DepartureTimesDeeplinkIntentResolver
import nl.ns.component.navigation.manager.StationDeparturesNavigationManager
import nl.ns.feature.departures.station.StationDetailsViewModel
import nl.ns.feature.departures.station.navigation.DepartureTimesDeeplinkIntentResolverImpl
import nl.ns.feature.departures.station.navigation.StationDeparturesNavigationManagerImpl
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val stationDeparturesModule =
    module {
        viewModel { StationDetailsViewModel(get<AnalyticsTracker>()) }
        // Each lookup creates a new instance, and the caller must supply the FragmentActivity as
        // the first injection parameter.
        factory<StationDeparturesNavigationManager> { (activity: FragmentActivity) ->
            StationDeparturesNavigationManagerImpl(activity)
        }
        // Each lookup creates a new instance, and the caller must supply the Context as the first
        // injection parameter.
        factory<DepartureTimesDeeplinkIntentResolver> { (context: Context) ->
            DepartureTimesDeeplinkIntentResolverImpl(context)
        }
    }
