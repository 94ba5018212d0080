/*
 * Handles one calendar-share value from the trip details view model by opening the share for the
 * event and then asking the view model to clear the pending share.
 */
package nl.ns.feature.planner.trip

import nl.ns.component.sharing.CalendarEvent
import nl.ns.component.sharing.shareCalendarEvent

internal class CalendarShareCollector(private val fragment: TripDetailsFragment) {
    suspend operator fun invoke(shareEvent: CalendarEvent?) {
        // A null value means no share is pending, so nothing happens.
        shareEvent?.let {
            val context = fragment.requireContext()
            context.shareCalendarEvent(shareEvent)
            fragment.tripDetailsViewModel.clearCalendarShare()
        }
    }
}
