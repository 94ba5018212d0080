/*
 * Contract for turning a trip into a calendar event; it suspends and is invoked like a function on
 * an implementation.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import nl.ns.component.sharing.CalendarEvent
import nl.ns.core.travelplanner.domain.model.Trip

/**
 * Makes the calendar event for a trip; null when the trip can't become one.
 */
interface CalendarEventGenerator {
    suspend operator fun invoke(trip: Trip): CalendarEvent?
}
