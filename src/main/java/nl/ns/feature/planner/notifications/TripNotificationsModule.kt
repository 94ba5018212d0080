/*
 * Declares the Koin bindings for trip notifications: the navigation manager and two view models.
 * Each is a factory, so every lookup builds a new instance. Runtime values such as the activity or
 * trip come from the caller's parameters, and the remaining dependencies are resolved from the
 * graph with get().
 */
package nl.ns.feature.planner.notifications

import androidx.fragment.app.FragmentActivity
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import nl.ns.feature.planner.notifications.bottomsheet.TripNotificationsViewModel
import nl.ns.feature.planner.notifications.navigation.TripNotificationsNavigationManagerImpl
import nl.ns.feature.planner.notifications.options.ExtraTripNotificationOptionsViewModel
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.core.module.Module
import org.koin.dsl.module

public val tripNotificationsModule: Module =
    module {
        // The caller must pass the FragmentActivity as a parameter. It is bound to the
        // TripNotificationsNavigationManager interface, so lookups by that type get the
        // implementation.
        factory<TripNotificationsNavigationManager> { (activity: FragmentActivity) ->
            TripNotificationsNavigationManagerImpl(activity)
        }

        // Expects a single Trip parameter. The preference use cases, the permission-state check
        // and the analytics tracker are resolved from the graph.
        factory { (trip: Trip) ->
            TripNotificationsViewModel(
                trip = trip,
                saveTripNotificationPreferences = get(),
                getTripNotificationPreferences = get(),
                getNotificationsPermissionsState = get(),
                analyticsTracker = get(),
            )
        }

        // Parameters are matched by position, so callers must pass the trip first and
        // storeLastUsedPreferences second.
        factory { (trip: Trip, storeLastUsedPreferences: Boolean) ->
            ExtraTripNotificationOptionsViewModel(
                trip = trip,
                storeLastUsedPreferences = storeLastUsedPreferences,
                getTripNotificationPreferences = get(),
                saveTripNotificationPreferences = get(),
                analyticsTracker = get(),
            )
        }
    }
