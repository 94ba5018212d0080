/*
 * Holds the full details of one travel assistance booking and places it in time against a supplied
 * clock.
 */
package nl.ns.lib.travelassistance.booking.model

import java.time.Clock
import java.time.LocalDateTime
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.lib.travelplanner.domain.model.BookingNumber
import nl.ns.lib.travelplanner.domain.model.CtxRecon
import nl.ns.lib.travelplanner.domain.model.TripRequestId

data class TravelAssistanceBookingDetails(
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: BookingNumber,
    val cancelled: Boolean,
    val cancellable: Boolean,
    val meetingPoint: String?,
    val meetingPointMinutesBefore: Int?,
    val departureDateTime: LocalDateTime?,
    val arrivalDateTime: LocalDateTime?,
    val supportTools: List<TravelAssistanceSupportTool>?,
    val tripLegs: List<TravelAssistanceLeg>?,
    val ctxRecon: CtxRecon,
    val originalTripRequestId: TripRequestId,
) {
    /**
     * Compares departure with the clock's current time. A null departure falls back to 0 and
     * yields false, and so does a departure exactly at now.
     */
    fun isInFuture(clock: Clock): Boolean =
        (departureDateTime?.compareTo(LocalDateTime.now(clock)) ?: 0) > 0

    /**
     * Works like isInFuture but on arrival: a null arrival gives false. A booking whose departure
     * has passed but whose arrival has not is neither past nor future.
     */
    fun isInPast(clock: Clock): Boolean =
        (arrivalDateTime?.compareTo(LocalDateTime.now(clock)) ?: 0) < 0
}
