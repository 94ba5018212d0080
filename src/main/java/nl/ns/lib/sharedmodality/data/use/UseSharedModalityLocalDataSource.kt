/*
 * Keeps the active booking in a state flow, so every write through the activeBooking property
 * reaches collectors of activeBookingFlow; the flow starts at null and, as a StateFlow, skips
 * values equal to the current one.
 */
package nl.ns.lib.sharedmodality.data.use

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import nl.ns.lib.sharedmodality.domain.use.model.BookingDetails

class UseSharedModalityLocalDataSource {
    private val activeBookingState: MutableStateFlow<BookingDetails?> = MutableStateFlow(null)
    val activeBookingFlow: Flow<BookingDetails?> = activeBookingState
    var activeBooking: BookingDetails?
        get() = activeBookingState.value
        set(value) {
            activeBookingState.value = value
        }
}
