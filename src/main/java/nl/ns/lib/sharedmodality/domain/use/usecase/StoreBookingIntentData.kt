/*
 * Passes booking intent data straight to the intent repository, without validation or change, and
 * returns that call's result.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.BookingIntentRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingIntentData

class StoreBookingIntentData(private val repository: BookingIntentRepository) {
    operator fun invoke(data: BookingIntentData) = repository.storeBookingIntentData(data)
}
