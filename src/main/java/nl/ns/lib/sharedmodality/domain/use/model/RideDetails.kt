/*
 * Describes a booked ride and derives from its state which operations the ride offers.
 */
package nl.ns.lib.sharedmodality.domain.use.model

import java.time.ZonedDateTime

data class RideDetails(
    val bookingId: String,
    val bookingTime: ZonedDateTime,
    val rideState: RideState,
    val provider: String,
    val modalityDetails: ModalityDetails? = null,
) {
    /**
     * Computed once when the object is built. The when has no else branch, so each new RideState
     * needs its own case here.
     */
    val availableOperations: List<RideOperation> = when(rideState) {
        RideState.USAGE_ACTIVE -> listOf(RideOperation.END_USAGE, RideOperation.RESUME_USAGE)
        RideState.USAGE_ENDED -> emptyList()
    }
}
