/*
 * Contract for turning a travel request and a trip into calendar event content, with failure
 * returned as a Result value.
 */
package nl.ns.feature.planner.trip.sharing.calendar

import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.mivatec.domain.model.TravelRequest

interface CalendarSharer {
    suspend fun share(
        travelRequest: TravelRequest,
        trip: Trip,
    ): Result<CalendarShareIntentContent>
}
