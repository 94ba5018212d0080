/*
 * Defines the travel assistance operations: listing summaries, booking, cancelling and fetching
 * details. Booking and cancelling report their outcome as a Result, while the two reads return
 * plain values.
 */
package nl.ns.lib.travelassistance.booking

import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary

interface TravelAssistanceRepository {

    suspend fun getTravelAssistanceBookings(): List<TravelAssistanceBookingSummary>

    suspend fun bookTravelAssistance(booking: Booking): Result<TravelAssistanceBookingDetails>

    suspend fun cancelTravelAssistanceBooking(bookingId: Int): Result<Unit>

    suspend fun getTravelAssistanceBooking(bookingId: Int): TravelAssistanceBookingDetails
}
