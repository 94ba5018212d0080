package nl.ns.lib.travelassistance.booking.usecase

import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary

/**
 * Use case responsible for getting the first relevant travel assistance booking.
 *
 * @property travelAssistanceRepository Repository used to get bookings.
 */
class GetFirstRelevantTravelAssistanceBooking(private val travelAssistanceRepository: TravelAssistanceRepository) {

    /**
     * @return The first relevant booking (not cancelled and in future), null in case there is no relevant booking.
     */
    suspend operator fun invoke(): Result<TravelAssistanceBookingSummary?> =
        runCatching {
            // Sorting before filtering makes this the earliest active future booking. A repository
            // exception becomes a failed Result, while an empty list or no match gives success
            // with null.
            travelAssistanceRepository.getTravelAssistanceBookings()
                .sortedBy { it.departureDateTime }
                .firstOrNull { !it.cancelled && it.isInFuture() }
        }
}
