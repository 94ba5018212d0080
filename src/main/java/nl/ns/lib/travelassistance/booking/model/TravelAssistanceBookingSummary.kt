/*
 * Holds the short form of a booking: a plain Int booking number, with no meeting point, legs or
 * support tools.
 */
package nl.ns.lib.travelassistance.booking.model

import java.time.LocalDateTime

data class TravelAssistanceBookingSummary(
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: Int,
    val cancelled: Boolean,
    val cancellable: Boolean,
    val departureDateTime: LocalDateTime?,
    val arrivalDateTime: LocalDateTime?
) {
    /**
     * Reads the system default clock, so the result depends on when it runs. A null time gives
     * false.
     */
    fun isInFuture(): Boolean =
        (departureDateTime?.compareTo(LocalDateTime.now()) ?: 0) > 0

    fun isInPast(): Boolean =
        (arrivalDateTime?.compareTo(LocalDateTime.now()) ?: 0) < 0
}
