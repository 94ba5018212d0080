/*
 * Takes the first ride details emitted. A ride counts as active unless its state is USAGE_ENDED,
 * and missing details or a missing state give false.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import kotlinx.coroutines.flow.firstOrNull
import nl.ns.lib.sharedmodality.domain.use.model.RideState

internal class IsThereAnActiveRide(private val observeRideDetails: ObserveRideDetails) {
    suspend operator fun invoke() = observeRideDetails().firstOrNull()?.rideState?.let {
        it != RideState.USAGE_ENDED
    } ?: false
}
