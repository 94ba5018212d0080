/*
 * Forwards each trip details event to TripEventObserver's companion handler, which passes it to
 * the fragment's onEvent.
 */
package nl.ns.feature.planner.trip

import kotlinx.coroutines.flow.FlowCollector

internal class TripEventCollector(private val fragment: TripDetailsFragment) :
    FlowCollector<TripDetailsViewModel.Event> {
    override suspend fun emit(value: TripDetailsViewModel.Event) {
        TripEventObserver.Companion.handleEvent(fragment, value)
    }
}
