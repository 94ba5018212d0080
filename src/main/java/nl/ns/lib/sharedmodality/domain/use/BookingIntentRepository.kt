/*
 * Stores booking intent data and reads it back by booking context; the read returns null when
 * nothing is found.
 */
package nl.ns.lib.sharedmodality.domain.use

import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

interface BookingIntentRepository {
    fun storeBookingIntentData(bookingIntentData: BookingIntentData)

    fun retrieveBookingIntentData(bookingContext: String): BookingIntentData?
}
