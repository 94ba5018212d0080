/*
 * Fetches all travel assistance booking summaries; an exception thrown by the repository becomes a
 * failed Result instead of escaping.
 */
package nl.ns.lib.travelassistance.booking.usecase

import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary

class GetTravelAssistanceBookings(
    private val travelAssistanceRepository: TravelAssistanceRepository
) {
    suspend operator fun invoke(): Result<List<TravelAssistanceBookingSummary>> =
        runCatching { travelAssistanceRepository.getTravelAssistanceBookings() }
}
