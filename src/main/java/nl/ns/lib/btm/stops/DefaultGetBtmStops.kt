/*
 * Fetches stops around a point from the remote service and turns the reply into a Result of domain
 * stops. The outcome is first sorted into a NetworkResult, then unwrapped: a success keeps only
 * the responses that convert, and a failure carries the caught exception.
 */
package nl.ns.lib.btm.stops

import kotlinx.serialization.SerializationException
import nl.ns.lib.btm.stops.remote.BtmStopResponse
import nl.ns.lib.btm.stops.remote.BtmStopsService
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.data_common.api.Representation
import retrofit2.HttpException
import java.io.IOException

internal class DefaultGetBtmStops(
    private val service: BtmStopsService
) : GetBtmStops {
    override suspend fun invoke(latitude: Double, longitude: Double, radiusInMeters: Int): Result<List<BtmStop>> {
        // Only network, HTTP and serialization exceptions are caught, so any other exception from
        // the service reaches the caller.
        val result: NetworkResult<Representation<List<BtmStopResponse>>> = try {
            NetworkResult.Success(service.getStops(latitude, longitude, radiusInMeters))
        } catch (e: IOException) {
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException) {
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException) {
            NetworkResult.Failure.JsonError(e)
        }
        return when (result) {
            is NetworkResult.Success -> Result.success(
                result.data.payload.mapNotNull { it.toBtmStop() }
            )

            is NetworkResult.Failure -> Result.failure(result.error)
        }
    }
}

// Stops without a code are skipped
private fun BtmStopResponse.toBtmStop(): BtmStop? {
    val code = stopCode ?: return null
    // A missing name becomes an empty string instead of dropping the stop.
    return BtmStop(
        code = BtmStop.Code(code),
        name = stopName ?: "",
        latitude = lat,
        longitude = lng
    )
}
