/*
 * Fetches one travel assistance booking's details by id; any exception the repository throws is
 * returned as a failed Result instead of propagating to the caller.
 */
package nl.ns.lib.travelassistance.booking.usecase

import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails

class GetTravelAssistanceBooking(
    private val travelAssistanceRepository: TravelAssistanceRepository
) {
    suspend operator fun invoke(bookingId: Int): Result<TravelAssistanceBookingDetails> =
        runCatching { travelAssistanceRepository.getTravelAssistanceBooking(bookingId) }
}
