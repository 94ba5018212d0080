/*
 * Reports whether a booking is active from the first value of the booking details flow.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

import kotlinx.coroutines.flow.firstOrNull
import nl.ns.lib.sharedmodality.domain.use.model.BookingState

class IsThereAnActiveBooking(private val observeBookingDetails: ObserveBookingDetails) {
    /**
     * Any state other than USAGE_ENDED counts as active; null details or an empty flow give false.
     */
    suspend operator fun invoke() = observeBookingDetails()
        .firstOrNull()?.bookingState
        ?.let { it != BookingState.USAGE_ENDED } ?: false
}
