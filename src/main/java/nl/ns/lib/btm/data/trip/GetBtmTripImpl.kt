/*
 * Fetches one BTM trip from the trips API, either by a detail link or by a realtime trip id, and
 * maps the response payload to a domain BtmTrip. Both methods wrap the call in the same try/catch
 * ladder. Every Exception except coroutine cancellation comes back as a Result.failure instead of
 * being thrown, and the exception type decides how it is logged.
 */
package nl.ns.lib.btm.data.trip

import android.content.res.Resources
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.btm.data.trip.mapper.toBtmTrip
import nl.ns.lib.btm.data.trip.response.BtmTripResponse
import nl.ns.lib.btm.domain.trip.GetBtmTrip
import nl.ns.lib.btm.domain.trip.model.BtmTrip
import retrofit2.HttpException

/**
 * Inclusive bounds of the HTTP 4xx range: a 404 is logged as an error below, while a 503 falls
 * outside and is returned without logging.
 */
private const val CLIENT_ERROR_START = 400
private const val CLIENT_ERROR_END = 499

internal class GetBtmTripImpl(
    private val apiService: BtmTripsApiService,
) : GetBtmTrip {

    /**
     * A null response, a null payload or an empty list throws Resources.NotFoundException, which
     * reaches the generic Exception branch and is logged as a warning before being returned as a
     * failure.
     */
    override suspend fun fromUrl(detailLink: String): Result<BtmTrip> =
        try {
            // Only the first trip of the returned list is used
            val result = apiService.getTrips(detailLink)?.payload?.firstOrNull()?.toBtmTrip()
                ?: throw Resources.NotFoundException()
            Result.success(result)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in CLIENT_ERROR_START..CLIENT_ERROR_END) {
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
            // Cancellation is rethrown so the coroutine stops; this branch sits before the
            // Exception branch, which would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }

    override suspend fun fromId(realtimeTripId: String): Result<BtmTrip> =
        try {
            val response: BtmTripResponse =
                apiService.getTrip(realtimeTripId)?.payload ?: throw Resources.NotFoundException()
            Result.success(response.toBtmTrip())
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in CLIENT_ERROR_START..CLIENT_ERROR_END) {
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
