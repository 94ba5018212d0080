/*
 * Registers the direct-contact feature's Koin definitions, all as factories so each get() builds a
 * new instance, and exposes them only through the public directContactFeatureModule getter.
 */
package nl.ns.feature.directcontact.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.DirectContactNavigationManager
import nl.ns.feature.directcontact.DirectContactNumberProvider
import nl.ns.feature.directcontact.DirectContactRouter
import nl.ns.feature.directcontact.navigation.DirectContactNavigationManagerImpl
import nl.ns.feature.directcontact.reportdisturbance.ReportDisturbanceViewModel
import nl.ns.feature.directcontact.travelassistance.TravelAssistanceContactViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

private val directContactModule = module(createdAtStart = false) {
    // The activity is a runtime parameter, so callers must pass it with parametersOf when
    // resolving the navigation manager.
    factory<DirectContactNavigationManager> { (activity: ComponentActivity) ->
        DirectContactNavigationManagerImpl(activity = activity)
    }
    factory {
        TravelAssistanceContactViewModel(analyticsTracker = get(), numberProvider = get())
    }
    factory {
        ReportDisturbanceViewModel(analyticsTracker = get(), numberProvider = get())
    }
    factory {
        // The router gets the application context here, which is why it adds
        // FLAG_ACTIVITY_NEW_TASK to its intents.
        DirectContactRouter(context = androidApplication())
    }
    factory {
        DirectContactNumberProvider(featureFlagParameterRepository = get())
    }
}

val directContactFeatureModule: Module
    get() = directContactModule
