/*
 * Collects the trip details view model's calendar share flow and passes each value to a
 * CalendarShareCollector for the same fragment.
 */
package nl.ns.feature.planner.trip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CalendarShareObserver(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // collectLatest cancels an unfinished handler when a newer value arrives, and this call
        // suspends for as long as the flow keeps emitting.
        fragment.tripDetailsViewModel.calendarShareFlow
            .collectLatest(CalendarShareCollector(fragment)::invoke)
    }
}
