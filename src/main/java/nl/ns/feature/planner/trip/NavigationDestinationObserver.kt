/*
 * Collects navigation requests from the trip legs view model and hands each one, in order, to a
 * NavigationEventCollector.
 */
package nl.ns.feature.planner.trip

import kotlinx.coroutines.CoroutineScope

internal class NavigationDestinationObserver(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.tripLegsViewModel.navigationDestination
            .collect(NavigationEventCollector(fragment))
    }
}
