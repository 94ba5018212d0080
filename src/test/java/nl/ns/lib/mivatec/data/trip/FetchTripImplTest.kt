/*
 * Checks how FetchTripImpl turns failures of the single-trip request into FetchTripResult kinds.
 * Each case uses a service that throws a given exception. A 404 HTTP error becomes NotFound,
 * another HTTP status becomes GenericError, and an IOException becomes NetworkError. The failing
 * service also records what was requested, to check the trip context, language code and headers
 * passed on.
 */
package nl.ns.lib.mivatec.data.trip

import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class FetchTripImplTest {

    /**
     * Saves the arguments of the single-trip call, then throws the given exception.
     */
    private class FailingService(private val error: Exception) : GetTripApiService {
        var requested: Triple<String, String, Map<String, String>>? = null

        override suspend fun getSingleTrip(ctxRecon: String, lang: String, headers: Map<String, String>): TripResponse {
            requested = Triple(ctxRecon, lang, headers)
            throw error
        }

        /**
         * The booked-trip call also throws, but no test here calls it.
         */
        override suspend fun getBookedTrip(
            ctxRecon: String,
            lang: String,
            bookingNumber: Int,
            originalTripRequestId: Int,
            accessibilityEquipment1: String?,
            accessibilityEquipment2: String?,
            headers: Map<String, String>,
        ): TripResponse = throw error
    }

    private fun fetch(service: GetTripApiService): FetchTripResult = runBlocking {
        FetchTripImpl(
            service = service,
            getConfiguredLanguage = object : GetConfiguredLanguage {
                // The first Language entry is used, so its code is what the request must carry.
                override fun invoke() = Language.entries.first()
            },
            getTripHeaders = object : GetTripHeaders {
                override fun invoke() = mapOf("x-caller" to "test")
            },
        ).invoke("ctx-1")
    }

    /**
     * Builds an HttpException with the given status code and an empty body.
     */
    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun `failures of the trip request map to their result kinds`() {
        val notFound = FailingService(httpError(404))
        assertEquals(FetchTripResult.Failure.NotFound, fetch(notFound))
        // The request carried the trip context, the configured language code and the trip headers.
        assertEquals(Triple("ctx-1", Language.entries.first().code, mapOf("x-caller" to "test")), notFound.requested)

        // A 500 is not 404, so it falls under GenericError.
        assertEquals(FetchTripResult.Failure.GenericError, fetch(FailingService(httpError(500))))
        // A thrown IOException counts as a network failure, not an HTTP error.
        assertEquals(FetchTripResult.Failure.NetworkError, fetch(FailingService(IOException("offline"))))
    }
}
