/*
 * Registers in Koin the Btm navigation manager and the view models of the journey and route
 * screens. Each is built from parameters the caller passes, matched by position, plus dependencies
 * resolved from the graph.
 */
package nl.ns.feature.btm

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.BtmNavigationManager
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.feature.btm.journey.BtmJourneyViewModel
import nl.ns.feature.btm.navigation.BtmNavigationManagerImpl
import nl.ns.feature.btm.route.BtmRouteViewModel
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmStop
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Declared as a factory, so every request builds a new manager and nothing is shared between
 * screens.
 */
val btmModule = module {
    // The activity is passed as a parameter, so each screen gets a manager that starts activities
    // from itself.
    factory<BtmNavigationManager> { (activity: ComponentActivity) ->
        BtmNavigationManagerImpl(activity)
    }
    // Opened either for a departure or for a leg of a trip: the other parameter is null.
    viewModel { (departureTime: BtmDepartureTime?, leg: Leg?) ->
        BtmJourneyViewModel(
            departureTime = departureTime,
            leg = leg,
            getLastUserLocation = get(),
            getUserLocation = get(),
            getLocationPermission = get(),
            getBtmTrip = get(),
            analyticsTracker = get(),
        )
    }
    // Unlike the journey view model, this one needs both a non-null departure time and a stop,
    // passed in that order.
    viewModel { (departureTime: BtmDepartureTime, stop: BtmStop) ->
        BtmRouteViewModel(
            departureTime = departureTime,
            stop = stop,
            analyticsTracker = get(),
            getBTMDepartureTimes = get(),
        )
    }
}
