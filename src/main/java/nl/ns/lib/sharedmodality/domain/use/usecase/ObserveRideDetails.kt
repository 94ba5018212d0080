/*
 * Wraps the repository's ride stream so that collectors get the same details repeatedly on a timer
 * while their state is USAGE_ACTIVE.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import nl.ns.lib.sharedmodality.domain.use.UseSharedModalityRepository
import nl.ns.lib.sharedmodality.domain.use.model.RideDetails
import nl.ns.lib.sharedmodality.domain.use.model.RideState

// Get RideDetails and re-emit them periodically while the ride is active
internal class ObserveRideDetails(private val repository: UseSharedModalityRepository) {
    /**
     * transformLatest cancels the repeat loop as soon as the repository emits newer details. With
     * the 1000 ms default, an active ride is re-emitted about once a second until it changes.
     */
    operator fun invoke(intervalInMilliseconds: Long = 1000L): Flow<RideDetails?> = repository.observeRide().transformLatest { rideDetails ->
        emit(rideDetails)
        if (rideDetails?.rideState == RideState.USAGE_ACTIVE) {
            // The loop ends only when upstream emits or the collector cancels.
            while (true) {
                delay(intervalInMilliseconds)
                emit(rideDetails)
            }
        }
    }
}
