package nl.ns.feature.taxi.navigation

import androidx.activity.ComponentActivity
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each injection builds a new manager, so no activity reference is held beyond its caller.
 */
val taxiNavigationModule: Module = module {
    // The activity is passed in as a parameter by the caller
    factory { (activity: ComponentActivity) ->
        TaxiNavigationManager(activity = activity)
    }
}
