/*
 * Holds the short form of a booking and tells whether its departure lies ahead of or behind now.
 */
package nl.ns.android.activity.travelassistance.domain

import hirondelle.date4j.DateTime
import java.util.TimeZone

data class PersonalAssistanceBookingSummary(
    val departureDateTime: DateTime?,
    val arrivalDateTime: DateTime?,
    val arrivalStation: String,
    val departureStation: String,
    val bookingId: Int,
    val bookingNumber: Int,
    val cancelled: Boolean,
    val cancellable: Boolean,
) {
    /**
     * A null departure gives false, checked in the device's default time zone.
     */
    fun isInFuture(): Boolean {
        return departureDateTime?.isInTheFuture(TimeZone.getDefault()) == true
    }

    /**
     * Also false for a null departure, so such a booking is neither past nor future.
     */
    fun isInPast(): Boolean {
        return departureDateTime?.isInThePast(TimeZone.getDefault()) == true
    }
}
