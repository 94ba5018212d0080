/*
 * Implements the booking intent repository by passing storage and lookup straight to the in-memory
 * data source, so the repository keeps no state of its own.
 */
package nl.ns.lib.sharedmodality.data.use

import nl.ns.lib.sharedmodality.domain.use.BookingIntentRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class BookingIntentRepositoryImpl(
    private val dataSource: BookingIntentInMemoryDataSource
) : BookingIntentRepository {

    override fun storeBookingIntentData(bookingIntentData: BookingIntentData) {
        dataSource.storeBookingIntent(bookingIntentData)
    }

    /**
     * Null when nothing is stored or the stored intent has a different booking context.
     */
    override fun retrieveBookingIntentData(bookingContext: String): BookingIntentData? {
        return dataSource.retrieveBookingIntentData(bookingContext)
    }
}
