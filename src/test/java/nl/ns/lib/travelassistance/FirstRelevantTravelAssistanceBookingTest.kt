/*
 * Checks that GetFirstRelevantTravelAssistanceBooking picks the booking that comes next, and that
 * it yields no booking when the bookings cannot be fetched. An in-test API object serves the
 * bookings list. The real remote data source, mapper and repository sit between that API and the
 * use case. Each test sets the bookings field before calling the use case.
 */
package nl.ns.lib.travelassistance

import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.model.Representation
import nl.ns.lib.travelassistance.booking.TravelAssistanceApiService
import nl.ns.lib.travelassistance.booking.TravelAssistanceRemoteDataSourceImpl
import nl.ns.lib.travelassistance.booking.TravelAssistanceRepositoryImpl
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceMapper
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceTripLegMapper
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequest
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequestBuilder
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingDetailResponse
import nl.ns.lib.travelassistance.booking.network.response.TravelAssistanceBookingOverviewResponse
import nl.ns.lib.travelassistance.booking.usecase.GetFirstRelevantTravelAssistanceBooking
import nl.ns.lib.travelassistance.settings.TravelAssistanceSupportToolMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

class FirstRelevantTravelAssistanceBookingTest {

    /**
     * When this is null, getBookings throws IOException, which acts as an unreachable backend.
     */
    private var bookings: List<TravelAssistanceBookingOverviewResponse>? = null

    private val api = object : TravelAssistanceApiService {
        override suspend fun getBookings() = Representation(bookings ?: throw IOException("offline"))
        // The detail, booking and cancel endpoints always throw, so only the overview list can
        // feed the result.
        override suspend fun getBooking(bookingNumber: Int): Representation<TravelAssistanceBookingDetailResponse> = throw IOException()
        override suspend fun makeBooking(request: BookTravelAssistanceRequest): Response<Representation<TravelAssistanceBookingDetailResponse>> = throw IOException()
        override suspend fun cancelBooking(bookingNumber: Int): Response<Unit> = throw IOException()
    }
    private val mapper = TravelAssistanceMapper(TravelAssistanceSupportToolMapper(), TravelAssistanceTripLegMapper())
    /**
     * The data source runs on Dispatchers.Unconfined, so its work stays on the test's runBlocking
     * thread.
     */
    private val getFirst = GetFirstRelevantTravelAssistanceBooking(
        TravelAssistanceRepositoryImpl(
            BookTravelAssistanceRequestBuilder(),
            TravelAssistanceRemoteDataSourceImpl(api, Dispatchers.Unconfined, mapper),
            mapper,
        ),
    )

    /**
     * Departure times are computed from the current clock, so "future" and "past" hold whenever
     * the test runs. Booking numbers are 1000 plus the id.
     */
    private fun booking(id: Int, daysFromNow: Long, cancelled: Boolean = false) = TravelAssistanceBookingOverviewResponse(
        departureDateTime = LocalDateTime.now().plusDays(daysFromNow).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
        arrivalStation = "Utrecht Centraal", departureStation = "Amsterdam Centraal",
        bookingId = id, bookingNumber = 1000 + id, cancelled = cancelled, cancellable = true,
    )

    @Test
    fun `the earliest future booking that is not cancelled is the relevant one`() = runBlocking {
        // Booking 2 lies in the past and booking 3 is cancelled. Of the two that remain, booking 4
        // at two days comes before booking 1 at five, so 4 is expected.
        bookings = listOf(booking(1, daysFromNow = 5), booking(2, daysFromNow = -1), booking(3, daysFromNow = 1, cancelled = true), booking(4, daysFromNow = 2))
        assertEquals(4, getFirst().getOrThrow()?.bookingId)
    }

    @Test
    fun `without reachable bookings there is none`() = runBlocking {
        // The IOException must end as a successful result holding null, not a failure, or
        // getOrThrow would throw here.
        bookings = null
        assertNull(getFirst().getOrThrow())
    }
}
