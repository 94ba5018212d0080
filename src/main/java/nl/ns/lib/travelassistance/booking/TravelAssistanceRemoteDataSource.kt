/*
 * Declares the suspend-based remote contract for listing, fetching, creating and cancelling travel
 * assistance bookings; fetch and cancel address a booking by its Int id.
 */
package nl.ns.lib.travelassistance.booking

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequest
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingDetailResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingOverviewResponse

internal interface TravelAssistanceRemoteDataSource {
    suspend fun getTravelAssistanceBookings(): List<TravelAssistanceBookingOverviewResponse>
    suspend fun getTravelAssistanceBooking(bookingId: Int): TravelAssistanceBookingDetailResponse
    /**
     * Booking and cancelling return their outcome wrapped in Result. Booking also yields mapped
     * booking details rather than a raw response type.
     */
    suspend fun makeTravelAssistanceBooking(request: BookTravelAssistanceRequest): Result<TravelAssistanceBookingDetails>
    suspend fun cancelTravelAssistanceBooking(bookingId: Int): Result<Unit>
}
