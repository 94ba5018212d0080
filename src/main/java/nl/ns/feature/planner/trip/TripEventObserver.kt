/*
 * Collects the trip details view model's event flow and forwards every event, in order, through a
 * TripEventCollector to the fragment's onEvent.
 */
package nl.ns.feature.planner.trip

import kotlinx.coroutines.CoroutineScope

internal class TripEventObserver(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.tripDetailsViewModel.event
            .collect(TripEventCollector(fragment))
    }

    companion object {
        /**
         * Sits in the companion so TripEventCollector can call it without needing an observer
         * instance.
         */
        fun handleEvent(
            fragment: TripDetailsFragment,
            value: TripDetailsViewModel.Event
        ) {
            fragment.onEvent(value)
        }
    }
}
