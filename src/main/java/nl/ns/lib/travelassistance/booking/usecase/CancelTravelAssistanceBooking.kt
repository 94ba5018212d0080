package nl.ns.lib.travelassistance.booking.usecase

import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository

/**
 * Use case responsible for cancelling a booking.
 *
 * @property travelAssistanceRepository Repository used to cancel a booking.
 */
class CancelTravelAssistanceBooking(private val travelAssistanceRepository: TravelAssistanceRepository) {

    /**
     * Cancels a booking
     *
     * @param bookingId id of the booking
     */
    suspend operator fun invoke(bookingId: Int): Result<Unit> = travelAssistanceRepository.cancelTravelAssistanceBooking(bookingId)
}
