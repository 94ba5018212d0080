/*
 * Koin module that supplies the departures navigation manager, built around a FragmentActivity
 * given at lookup.
 */
package nl.ns.feature.departures.stop.di

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.manager.BtmDeparturesNavigationManager
import nl.ns.feature.departures.stop.navigation.BtmDeparturesNavigationManagerImpl
import org.koin.dsl.module

val btmDeparturesModule = module {
    // factory makes a new instance on each request, so the caller must pass the activity as a
    // parameter.
    factory<BtmDeparturesNavigationManager> { (activity: FragmentActivity) ->
        BtmDeparturesNavigationManagerImpl(activity)
    }
}
