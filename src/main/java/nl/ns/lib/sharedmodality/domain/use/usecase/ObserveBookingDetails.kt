/*
 * Wraps the repository's booking stream so that a booking in USAGE_ACTIVE state is re-emitted
 * every interval, by default one second. Any other state, including null, is passed through once.
 * transformLatest cancels the repeating loop as soon as the repository emits a new value.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

class ObserveBookingDetails(private val repository: UseSharedModalityRepository) {

    operator fun invoke(
        intervalInMilliseconds: Long = 1000L
    ): Flow<BookingDetails?> =
        repository
            .observeBooking()
            .transformLatest { details ->
                if (details?.bookingState != BookingState.USAGE_ACTIVE) {
                    emit(details)
                    return@transformLatest
                }
                // While the booking is in use, re-emit it periodically.
                emit(details)
                // The loop never ends by itself; only a new upstream value or the collector
                // stopping cancels it. With 1000 ms, an active booking emitted at 0 s is emitted
                // again at 1 s, 2 s, 3 s and so on.
                while (true) {
                    delay(intervalInMilliseconds)
                    emit(details)
                }
            }
}
