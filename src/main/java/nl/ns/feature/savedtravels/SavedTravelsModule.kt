/*
 * Koin module for the saved travels feature. The deeplink resolver and navigation manager are
 * factories that take their context or activity as a parameter at resolve time. The two view
 * models get their dependencies from the container.
 */
package nl.ns.feature.savedtravels

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.deeplink.SavedTravelsDeeplinkIntentResolver
import nl.ns.component.navigation.manager.SavedTravelsNavigationManager
import nl.ns.feature.savedtravels.tabs.SavedTravelsViewModel
import nl.ns.feature.savedtravels.trips.SavedTripsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val savedTravelsModule = module {
    // Callers must pass a Context as a parameter when resolving this. A new resolver is created
    // for each request.
    factory<SavedTravelsDeeplinkIntentResolver> { (context: Context) ->
        SavedTravelsDeeplinkIntentResolverImpl(context = context)
    }
    // Needs the calling ComponentActivity, because the manager starts activities from it.
    factory<SavedTravelsNavigationManager> { (activity: ComponentActivity) ->
        SavedTravelsNavigationManagerImpl(activity = activity)
    }
    viewModel {
        // The key-value store is the binding registered under the SAVEDTRAVELS_PREFS_STORAGE
        // qualifier.
        SavedTravelsViewModel(
            analytics = get(),
            keyValueStore = get(named("SAVEDTRAVELS_PREFS_STORAGE")),
            featureFlagRepository = get(),
        )
    }
    viewModel {
        // Each argument is resolved from the container by its type.
        SavedTripsViewModel(
            tracker = get(),
            getRegistrationTrips = get(),
            resetNewTripNotificationsCount = get(),
            refreshRegistrationsTrips = get(),
            removeRegistrationTrip = get(),
            saveTripNotificationPreferences = get(),
            getTripNotificationPreferences = get(),
            featureTipRepository = get(),
            getAdjacentTrips = get(),
        )
    }
}
