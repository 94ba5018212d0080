/*
 * Looks up booking intent data for a booking context string through the repository, and returns
 * null when the repository has none.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.BookingIntentRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class GetBookingIntentData(
    private val repository: BookingIntentRepository
) {

    operator fun invoke(bookingContext: String): BookingIntentData? =
        repository.retrieveBookingIntentData(bookingContext)
}
