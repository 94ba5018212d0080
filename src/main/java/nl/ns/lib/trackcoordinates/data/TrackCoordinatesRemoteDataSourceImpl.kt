/*
 * Runs the Retrofit call on the injected dispatcher, which defaults to IO, and returns only its
 * payload. Any failure is logged as a warning and then rethrown to the caller.
 */
package nl.ns.lib.trackcoordinates.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.lib.trackcoordinates.data.network.response.GeoJSONResponse
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class TrackCoordinatesRemoteDataSourceImpl(
    private val trackCoordinatesApiService: TrackCoordinatesApiService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackCoordinatesRemoteDataSource {

    override suspend fun getCoordinates(): GeoJSONResponse {
        return withContext(dispatcher) {
            try {
                trackCoordinatesApiService.getCoordinates().payload
            } catch (cancellationException: CancellationException) {
                // Cancellation is rethrown without logging, so a cancelled coroutine is not
                // reported as a warning by the general catch below.
                throw cancellationException
            } catch (exception: Exception) {
                Timber.w(exception)
                throw exception
            }
        }
    }
}
