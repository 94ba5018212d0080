/*
 * Runs a full travel-assistance booking cycle against a local Backend server over HTTP. A trip is
 * planned through the trip planning API and turned into a booking by BookingUiMapper, using fixed
 * settings. The repository is then used to reject a booking with no assistance, make the booking,
 * read it back, list it and cancel it. Along the way the booked trip is fetched again to compare
 * its legs. The steps depend on their order, because each step uses the booking details created
 * before it.
 */
package nl.ns.lib.travelassistance.booking

import backend.Backend
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import nl.ns.core.travelplanner.domain.model.cannotBookTravelAssistance
import nl.ns.feature.travelassistance.mappers.BookingUiMapper
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.authentication.signedInClient
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.data_common.api.ApiErrorList
import nl.ns.lib.locations.stations.GetStationByUicCode
import nl.ns.lib.mivatec.data.network.MivaTecApiConfig
import nl.ns.lib.mivatec.data.network.mapper.toTrip
import nl.ns.lib.mivatec.data.trip.TripDetailsApiConfig
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceMapper
import nl.ns.lib.travelassistance.booking.network.mapper.TravelAssistanceTripLegMapper
import nl.ns.lib.travelassistance.booking.network.request.BookTravelAssistanceRequestBuilder
import nl.ns.lib.travelassistance.settings.TransferTime
import nl.ns.lib.travelassistance.settings.TravelAssistanceSettings
import nl.ns.lib.travelassistance.settings.TravelAssistanceSupportToolMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Travel assistance booked, listed, shown and cancelled for a trip planned with assistance, against the backend stand-in. */
class TravelAssistanceBookingTest {

    /**
     * The server starts when the test instance is built, and stop() shuts it down after each test.
     */
    private val backend = Backend().start()
    /**
     * The booking endpoints are called with a signed-in client. The trip planning calls use a
     * plain OkHttpClient.
     */
    private val client = signedInClient(backend.url)
    private val mapper = TravelAssistanceMapper(TravelAssistanceSupportToolMapper(), TravelAssistanceTripLegMapper())
    private val repository = TravelAssistanceRepositoryImpl(
        BookTravelAssistanceRequestBuilder(),
        TravelAssistanceRemoteDataSourceImpl(TravelAssistanceApiService.create(Environment.Dynamic(backend.url), client), travelAssistanceMapper = mapper),
        mapper,
    )
    /**
     * BookingUiMapper reads these settings. One support tool is selected, and its name
     * "Wheelchair" must come back as the only selected tool in the booking details.
     */
    private val settings = object : TravelAssistanceSettings {
        override var supportTool1: TravelAssistanceSupportTool? = TravelAssistanceSupportTool("1", "Wheelchair", true, "WHEELCHAIR")
        override var supportTool2: TravelAssistanceSupportTool? = null
        override var transferTime = TransferTime.PLUS_10
    }
    /**
     * Every station lookup gives null, so the mapper works only from the trip data.
     */
    private val noStations = object : GetStationByUicCode {
        override suspend fun invoke(uicCode: nl.ns.lib.locations.UicCode) = null
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun `assistance for a trip planned with it is booked, shown, listed and cancelled once`() = runBlocking {
        // Ten o'clock tomorrow in Amsterdam time keeps the trip in the future. It is formatted
        // with its UTC offset.
        val tomorrow = ZonedDateTime.now(ZoneId.of("Europe/Amsterdam")).plusDays(1).withHour(10)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ"))
        // A trip from RTD to ASD with UT also passed, whose first result is converted to a domain
        // trip.
        val trip = MivaTecApiConfig.create(Environment.Dynamic(backend.url), OkHttpClient()).getMivaTec(
            "RTD", null, null, null, "ASD", null, null, null, "UT", tomorrow, false, 10, false, null, null, null, null, true,
            null, null, null, null, "1", null, null, "en", emptyMap(),
        ).trips.first().toTrip()
        // The trip must allow assistance, or the booking steps below would not apply.
        assertFalse(trip.cannotBookTravelAssistance())

        val booking = BookingUiMapper(settings, noStations).map(trip)
        // Two trains, assistance offered at both ends of each: boarding and alighting at Rotterdam, Utrecht (twice) and Amsterdam.
        assertEquals(4, booking.servicePoints.size)
        // Every service point is switched off. The server must refuse this with an ApiErrorList
        // holding one message.
        val noAssistance = booking.copy(servicePoints = booking.servicePoints.map { it.copy(needAssistance = false) })
        val refused = repository.bookTravelAssistance(noAssistance).exceptionOrNull() as ApiErrorList
        assertEquals("Choose assistance at one station at least", refused.errors!!.single().message)

        // The real booking must return the meeting point, the selected tool and one entry for each
        // of the trip's two trains.
        val details = repository.bookTravelAssistance(booking).getOrThrow()
        assertEquals("Service desk in the main hall", details.meetingPoint)
        assertEquals(listOf("Wheelchair"), details.supportTools!!.filter { it.selected }.map { it.name })
        assertEquals(2, details.tripLegs!!.size)
        // Reading the booking back by id must give details equal to those the booking call
        // returned.
        assertEquals(details, repository.getTravelAssistanceBooking(details.bookingId))
        // The booking's details show its trip again, as booked.
        val booked = TripDetailsApiConfig.create(Environment.Dynamic(backend.url), OkHttpClient()).getBookedTrip(
            details.ctxRecon.value, "en", details.bookingNumber.value, details.originalTripRequestId.value, "WHEELCHAIR", null, emptyMap(),
        ).toTrip()
        // The booked trip must have the same legs, by name, as the planned one.
        assertEquals(trip.legs.map { it.name }, booked.legs.map { it.name })
        // The list must now hold exactly this one booking.
        assertEquals(listOf(details.bookingNumber.value), repository.getTravelAssistanceBookings().map { it.bookingNumber })

        // The first cancel succeeds and marks the booking cancelled. A second cancel of the same
        // booking must fail.
        assertTrue(repository.cancelTravelAssistanceBooking(details.bookingId).isSuccess)
        assertTrue(repository.getTravelAssistanceBooking(details.bookingId).cancelled)
        assertTrue(repository.cancelTravelAssistanceBooking(details.bookingId).isFailure)
    }
}
