/*
 * Fetches the stops within a radius of a coordinate from a remote service and wraps the outcome in
 * a Result, turning each response entry into a domain stop and dropping entries without a code.
 * Failures become Result.failure: client HTTP errors and parse errors are logged as errors, any
 * other exception as a warning, and I/O errors are not logged.
 */
package nl.ns.lib.btm.data.stops

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.btm.data.stops.remote.BtmStopResponse
import nl.ns.lib.btm.data.stops.remote.BtmStopsService
import nl.ns.lib.btm.domain.stops.BtmStop
import nl.ns.lib.btm.domain.stops.GetBtmStops
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class DefaultGetBtmStops(private val stopsService: BtmStopsService) : GetBtmStops {
    override suspend fun invoke(
        latitude: Double,
        longitude: Double,
        radiusInMeters: Int,
    ): Result<List<BtmStop>> {
        return try {
            Result.success(
                stopsService.getStops(
                    latitude = latitude,
                    longitude = longitude,
                    radiusInMeters = radiusInMeters,
                )
                    .payload
                    .mapNotNull { it.toBtmStop() }
            )
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged; a 404 is logged, while a 503 is returned as a failure
            // with no log entry.
            if (e.code() in 400..499)
                LogNes.e(e)
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop; without this the catch-all below
            // would turn it into an ordinary failure.
            throw e
        } catch (e: Exception) {
            // Exceptions that match none of the cases above reach this handler, so its position at
            // the end matters.
            LogNes.w(e)
            Result.failure(e)
        }
    }

    // Stops without a code are skipped
    private fun BtmStopResponse.toBtmStop() =
        stopCode?.let { stopCode ->
            BtmStop(
                code = BtmStop.Code(stopCode),
                name = stopName.orEmpty(),
                latitude = lat,
                longitude = lng,
            )
        }
}
