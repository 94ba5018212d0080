/*
 * Forwards each clicked booking operation to the screen interaction, so it can be passed wherever
 * a plain (BookingOperation) -> Unit callback is expected.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import nl.ns.lib.sharedmodality.domain.use.model.BookingOperation

internal class RideOperationClickHandler(
    private val receiver: ActiveBookingScreenInteraction,
) : (BookingOperation) -> Unit {
    override fun invoke(operation: BookingOperation) {
        receiver.onRideOperationClicked(operation)
    }
}
