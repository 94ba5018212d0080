/*
 * Fetches trip details from the API service in the configured language and turns exceptions,
 * except cancellation, into failed Result values. Both public methods go through fetchTripDetails,
 * differing only in whether a replacement context is passed, and map the response to the domain
 * screen only on success. Network errors are returned silently, client HTTP and parse errors are
 * logged as errors, and anything else is logged as a warning.
 */
package nl.ns.lib.tripdetails.data.repository

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.logging.LogNes
import nl.ns.lib.tripdetails.data.api.TripDetailsApiService
import nl.ns.lib.tripdetails.data.mapper.toTripDetailsScreen
import nl.ns.lib.tripdetails.data.model.TripDetailsScreenResponse
import nl.ns.lib.tripdetails.domain.model.TripDetailsScreen
import retrofit2.HttpException

internal class TripDetailsRepositoryImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val tripDetailsApiService: TripDetailsApiService,
) : TripDetailsRepository {

    private suspend fun fetchTripDetails(
        ctxRecon: String,
        replacementContext: String? = null,
    ): Result<TripDetailsScreenResponse> =
        try {
            // Reading the language inside the try means a failure here also ends up as a failed
            // Result via the final catch.
            val code = getConfiguredLanguage().code
            Result.success(
                tripDetailsApiService.getTripDetails(
                    ctxRecon = ctxRecon,
                    language = code,
                    replacementContext = replacementContext,
                ),
            )
        } catch (error: IOException) {
            Result.failure(error)
        } catch (error: HttpException) {
            // Client errors are logged; other HTTP failures are only returned
            if (error.code() in 400 until 500) {
                LogNes.e(error)
            }
            Result.failure(error)
        } catch (error: SerializationException) {
            LogNes.e(error)
            Result.failure(error)
        } catch (error: JsonParseException) {
            LogNes.e(error)
            Result.failure(error)
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates; without this the generic Exception
            // catch below would swallow it.
            throw error
        } catch (error: Exception) {
            // Catch-all for anything not matched above, logged only as a warning and returned as a
            // failure.
            LogNes.w(error)
            Result.failure(error)
        }

    /**
     * Result.map does not catch, so an exception thrown by toTripDetailsScreen escapes to the
     * caller instead of becoming a failure.
     */
    override suspend fun getReplacementTrip(
        ctxRecon: String,
        replacementContext: String,
    ): Result<TripDetailsScreen> = fetchTripDetails(ctxRecon, replacementContext).map { it.toTripDetailsScreen() }

    /**
     * Omits replacementContext, so its default null is sent to the API.
     */
    override suspend fun getTripDetails(ctxRecon: String): Result<TripDetailsScreen> = fetchTripDetails(ctxRecon).map { it.toTripDetailsScreen() }
}
