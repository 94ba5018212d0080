/*
 * Fetches ride intent data for a booking context by delegating straight to the repository.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import nl.ns.lib.sharedmodality.domain.use.RideIntentRepository

internal class GetRideIntentData(private val repository: RideIntentRepository) {
    operator fun invoke(bookingContext: String) = repository.retrieveRideIntentData(bookingContext)
}
