/*
 * Travel assistance bookings are handled by delegating to a remote data source. Booking first goes
 * through the request builder, and lookups of one or all bookings pass raw responses through the
 * mapper. Booking and cancellation return the data source's result unchanged.
 */
package nl.ns.lib.travelassistance.booking

import nl.ns.lib.travelassistance.booking.model.Booking
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceMapper
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequestBuilder

internal class TravelAssistanceRepositoryImpl(
    private val bookTravelAssistanceRequestBuilder: BookTravelAssistanceRequestBuilder,
    private val travelAssistanceRemoteDataSource: TravelAssistanceRemoteDataSource,
    private val travelAssistanceMapper: TravelAssistanceMapper,
) : TravelAssistanceRepository {

    override suspend fun bookTravelAssistance(booking: Booking): Result<TravelAssistanceBookingDetails> {
        val request = bookTravelAssistanceRequestBuilder.buildRequest(booking)
        // The Result, including any failure, comes straight from the data source, with no mapping
        // applied here.
        return travelAssistanceRemoteDataSource.makeTravelAssistanceBooking(request)
    }

    override suspend fun cancelTravelAssistanceBooking(bookingId: Int) =
        travelAssistanceRemoteDataSource.cancelTravelAssistanceBooking(bookingId = bookingId)

    override suspend fun getTravelAssistanceBooking(bookingId: Int): TravelAssistanceBookingDetails =
        travelAssistanceMapper.map(travelAssistanceRemoteDataSource.getTravelAssistanceBooking(bookingId))

    override suspend fun getTravelAssistanceBookings(): List<TravelAssistanceBookingSummary> =
        travelAssistanceRemoteDataSource.getTravelAssistanceBookings().map {
            travelAssistanceMapper.map(it)
        }
}
