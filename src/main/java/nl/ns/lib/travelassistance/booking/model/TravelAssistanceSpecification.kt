/*
 * Describes a travel assistance booking with its stations, meeting point, times and legs, and
 * works out from its nullable times whether it lies ahead of or behind now.
 */
package nl.ns.lib.travelassistance.booking.model

import java.time.LocalDateTime
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

data class TravelAssistanceSpecification(
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: Int,
    val cancelled: Boolean,
    val cancellable: Boolean,
    val meetingPoint: String?,
    val meetingPointMinutesBefore: Int?,
    val departureDateTime: LocalDateTime?,
    val arrivalDateTime: LocalDateTime?,
    val supportTools: List<TravelAssistanceSupportTool>?,
    val tripLegs: List<TravelAssistanceLeg>?
) {
    /**
     * False when no departure time is known; compares against the system clock in the default time
     * zone, re-read on every access.
     */
    val isInFuture: Boolean get() = departureDateTime != null && departureDateTime > LocalDateTime.now()
    /**
     * Also false without an arrival time, so a booking lacking both times counts as neither future
     * nor past.
     */
    val isInPast: Boolean get() = arrivalDateTime != null && arrivalDateTime < LocalDateTime.now()
}
