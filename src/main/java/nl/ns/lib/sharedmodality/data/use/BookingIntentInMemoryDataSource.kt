/*
 * Holds at most one booking intent in memory; each store replaces the previous intent, and reset
 * clears it.
 */
package nl.ns.lib.sharedmodality.data.use

import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class BookingIntentInMemoryDataSource() {
    private var bookingIntentData: BookingIntentData? = null

    fun storeBookingIntent(bookingIntentData: BookingIntentData) {
        this.bookingIntentData = bookingIntentData
    }

    fun retrieveBookingIntentData(bookingContext: String): BookingIntentData? {
        // A mismatched context yields null but leaves the stored intent in place.
        return bookingIntentData?.takeIf { it.bookingContext == bookingContext }
    }

    fun resetBookingIntentData() {
        bookingIntentData = null
    }
}
