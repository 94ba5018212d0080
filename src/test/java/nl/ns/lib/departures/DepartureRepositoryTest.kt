/*
 * Runs the departure-times use case over the real DepartureRepositoryImpl, with hand-written API
 * stubs, and checks both what is requested and what comes back. The train API stub records each
 * request and returns one fixed cancelled departure, or throws IOException once fail is set. The
 * BtmApiSuspend stub always returns null. GetDepartureTimesImpl takes the language from the
 * configured-language stub and passes it with the station code to the repository. The outcome is
 * read back with getOrThrow and exceptionOrNull.
 */
package nl.ns.lib.departures

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.framework.network.model.Representation
import nl.ns.lib.departures.data.DepartureRepositoryImpl
import nl.ns.lib.departures.data.api.btm.BtmApiSuspend
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.data.model.btm.BtmDepartureTimesResponse
import nl.ns.lib.departures.data.model.train.ArrivalsResponse
import nl.ns.lib.departures.data.model.train.DepartureTimeResponse
import nl.ns.lib.departures.data.model.train.DeparturesResponse
import nl.ns.lib.departures.data.usecase.GetDepartureTimesImpl
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DepartureRepositoryTest {

    /**
     * Holds every request as "uicCode/language". JUnit builds a new test instance for each test,
     * so each test starts with an empty list.
     */
    private val requested = mutableListOf<String>()
    /**
     * Read on every call, so setting it affects only requests made afterwards.
     */
    private var fail = false

    private val reisInfo = object : ReisInfoApiService {
        override suspend fun getDepartureTimes(uicCode: String?, language: String?): Representation<DeparturesResponse> {
            requested += "$uicCode/$language"
            // The throw comes before any response is built, so the failure reaches the use case as
            // an exception and not as an empty list.
            if (fail) throw IOException("offline")
            // The planned and actual times share the +0200 offset and are three minutes apart,
            // which the first test reads back as a 3-minute difference. cancelled is true to check
            // that the flag survives mapping.
            return Representation(
                DeparturesResponse(
                    listOf(
                        DepartureTimeResponse(
                            plannedDateTime = "2025-08-20T10:00:00+0200",
                            actualDateTime = "2025-08-20T10:03:00+0200",
                            cancelled = true,
                            direction = "Utrecht Centraal",
                            plannedTrack = "5",
                        ),
                    ),
                ),
            )
        }

        // Not reached by these tests; throwing makes any unexpected call fail the test.
        override suspend fun getArrivalTimes(uicCode: String?, language: String?): Representation<ArrivalsResponse> =
            throw UnsupportedOperationException()

        override suspend fun getJourneyDetails(
            journeyDetailRef: String?, trainNumber: String, dateTime: String?, language: String?,
            departureUicCode: String?, arrivalUicCode: String?, transferUicCode: String?,
        ): Representation<Journey?> = throw UnsupportedOperationException()
    }
    private val btm = object : BtmApiSuspend {
        // Always null; station departures in these tests go only through the ReisInfoApiService
        // stub.
        override suspend fun getDepartureTimes(stopCode: String?, dateTime: String?, route: String?, direction: String?): BtmDepartureTimesResponse? = null
    }
    private val language = object : GetConfiguredLanguage {
        override fun invoke() = Language.EN
    }
    private val getDepartureTimes = GetDepartureTimesImpl(DepartureRepositoryImpl(btm, reisInfo), language)

    @Test
    fun `departures of a station are asked in the configured language and mapped`() = runBlocking {
        // The station code 8400621 reaches the API as the string uicCode. single() also asserts
        // that the one response item maps to exactly one departure.
        val departure = getDepartureTimes(8400621).getOrThrow().single()

        // Language.EN is sent as lowercase "en", and the station is requested exactly once.
        assertEquals(listOf("8400621/en"), requested)
        assertTrue(departure.isCancelled)
        // Items from the departures endpoint are marked as departures, not arrivals.
        assertFalse(departure.isArrival)
        assertEquals("Utrecht Centraal", departure.direction)
        assertEquals(3L, java.time.Duration.between(departure.plannedDateTime, departure.actualDateTime).toMinutes())
    }

    @Test
    fun `a network failure is returned as a failed result`() = runBlocking {
        fail = true
        // The IOException from the stub comes back as the failure of the result instead of being
        // thrown to the caller.
        assertTrue(getDepartureTimes(8400621).exceptionOrNull() is IOException)
    }
}
