package nl.ns.lib.mivatec.domain.usecase

import java.time.LocalDateTime
import java.time.ZonedDateTime
import nl.ns.lib.mivatec.domain.model.TravelRequest

internal class AdjustTravelRequestForTravelAssistance {

    /**
     * Moves a time earlier than one hour from now up to exactly one hour from now, in the
     * request's own zone. Example: at 10:00, 10:30 becomes 11:00 and 12:00 stays.
     */
    private fun ensureNotInPast(dateTime: ZonedDateTime): ZonedDateTime {
        // if the scheduled time is less than one hour from now, it is moved to one hour from now

        val leastAllowedTimeForTravelAssistance = LocalDateTime.now()
            .atZone(dateTime.zone)
            .plusHours(1)

        return if (dateTime < leastAllowedTimeForTravelAssistance) {
            // the set schedule time needs to be overriden
            leastAllowedTimeForTravelAssistance
        } else {
            dateTime
        }
    }

    /**
     * Only requests with travel assistance and an explicit time are adjusted; all others are
     * returned unchanged.
     */
    operator fun invoke(originalTravelRequest: TravelRequest): TravelRequest =
        if (originalTravelRequest.travelAssistance && originalTravelRequest.dateTime != null) {
            originalTravelRequest.copy(dateTime = ensureNotInPast(originalTravelRequest.dateTime))
        } else {
            originalTravelRequest
        }
}
