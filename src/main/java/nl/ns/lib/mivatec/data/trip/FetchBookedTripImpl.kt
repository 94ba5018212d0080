/*
 * Fetches a booked trip by id, day and leg index, with optional inclusive train date bounds. The
 * API call runs on the injected IO dispatcher, and the response is mapped to a domain trip.
 * Exceptions are sorted into NetworkResult failure kinds, and only JSON and HTTP failures are
 * logged. Every failure then becomes the same generic FetchTripResult failure, while coroutine
 * cancellation is rethrown.
 */
package nl.ns.lib.mivatec.data.trip

import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mivatec.data.network.mapper.toTrip
import nl.ns.lib.mivatec.domain.usecase.FetchBookedTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

internal class FetchBookedTripImpl(
    private val service: GetTripApiService,
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getTripHeaders: GetTripHeaders,
    private val ioDispatcher: CoroutineDispatcher
) : FetchBookedTrip {

    override suspend fun invoke(
        id: String,
        day: Int,
        legIndex: Int,
        trainStartDateInclusive: String?,
        trainEndDateInclusive: String?
    ): FetchTripResult {
        // Request failures become NetworkResult failures; cancellation is rethrown
        val result: NetworkResult<TripResponse> = try {
            NetworkResult.Success(
                withContext(ioDispatcher) {
                    service.getBookedTrip(
                        id,
                        getConfiguredLanguage().code,
                        day,
                        legIndex,
                        trainStartDateInclusive,
                        trainEndDateInclusive,
                        getTripHeaders()
                    )
                }
            )
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException) {
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException) {
            // On the JVM, coroutine cancellation uses this exception type. Rethrowing it keeps
            // cancellation propagating, which the catch-all Exception clause below would otherwise
            // turn into a GenericError.
            throw e
        } catch (e: Exception) {
            NetworkResult.Failure.GenericError(e)
        }
        if (result is NetworkResult.Failure.JsonError) Timber.w(result.error)
        if (result is NetworkResult.Failure.HttpError) Timber.w(result.error)
        // toTrip runs outside the try, so an exception thrown while mapping reaches the caller
        // directly instead of becoming a failure result.
        return when (result) {
            is NetworkResult.Success -> FetchTripResult.Success(result.data.toTrip())
            is NetworkResult.Failure -> FetchTripResult.Failure.GenericError
        }
    }
}
