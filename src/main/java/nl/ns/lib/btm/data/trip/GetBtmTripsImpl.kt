/*
 * Fetches all BTM trips for a realtime trip id through the API source. Any Exception other than
 * coroutine cancellation becomes a Result.failure, using the same error ladder as the single-trip
 * lookup.
 */
package nl.ns.lib.btm.data.trip

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.btm.domain.trip.GetBtmTrips
import nl.ns.lib.btm.domain.trip.model.BtmTrip
import retrofit2.HttpException

private const val CLIENT_ERROR_START = 400
private const val CLIENT_ERROR_END = 499

internal class GetBtmTripsImpl(
    private val apiSource: BtmTripsApiSource,
) : GetBtmTrips {

    override suspend fun invoke(realTimeTripId: String): Result<List<BtmTrip>> =
        try {
            // An empty list is returned as a success; unlike fromId, having no data is not treated
            // as not found here.
            Result.success(apiSource.getBtmTrips(realTimeTripId))
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged as errors; 5xx responses and network IOExceptions
            // return a failure without logging.
            if (e.code() in (CLIENT_ERROR_START)..(CLIENT_ERROR_END)) {
                LogNes.e(e)
            }
            Result.failure(e)
        } catch (e: SerializationException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: JsonParseException) {
            LogNes.e(e)
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
}
