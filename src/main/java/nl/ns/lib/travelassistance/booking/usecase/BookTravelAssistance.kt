package nl.ns.lib.travelassistance.booking.usecase

import nl.ns.lib.travelassistance.booking.TravelAssistanceRepository
import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails

/**
 * Use case responsible for creating a travel assistance booking.
 *
 * @property travelAssistanceRepository Repository used to create a booking.
 */
class BookTravelAssistance(private val travelAssistanceRepository: TravelAssistanceRepository) {

    /**
     * Makes a travel assistance booking.
     *
     * @param booking object containing details that are used to make reservation.
     */
    suspend operator fun invoke(booking: Booking): Result<TravelAssistanceBookingDetails> = travelAssistanceRepository.bookTravelAssistance(booking)
}
