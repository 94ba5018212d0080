/*
 * Fetches train arrivals and departures from the travel-info service and bus/tram/metro departures
 * from the BTM service, then maps the responses to domain types. The two train methods wrap the
 * call in a Result and log according to the failure kind. The BTM method lets failures propagate
 * to its caller and returns an empty list when the response has no data.
 */
package nl.ns.lib.departures.data

import com.google.gson.JsonParseException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.departures.data.api.btm.BtmApiSuspend
import nl.ns.lib.departures.data.api.info.ReisInfoApiService
import nl.ns.lib.departures.data.mapper.btm.toDepartureTimesWithStop
import nl.ns.lib.departures.data.mapper.train.toDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTime
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection
import nl.ns.lib.departures.domain.repository.DepartureRepository
import nl.ns.lib.departures.domain.train.DepartureTime
import retrofit2.HttpException

class DepartureRepositoryImpl(
    private val btmApi: BtmApiSuspend,
    private val reisInfoApi: ReisInfoApiService,
) : DepartureRepository {
    /**
     * The try/catch yields a Result of raw response items, and the trailing map turns each item
     * into a domain object only when the call succeeded.
     */
    override suspend fun getArrivalTimes(
        uicCode: Int,
        languageCode: String,
    ): Result<List<DepartureTime>> {
        // IO errors are not logged, client HTTP errors (4xx) are
        return try {
            Result.success(reisInfoApi.getArrivalTimes(uicCode.toString(), languageCode).payload.arrivals)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only 4xx responses are logged as errors, so a 404 is logged but a 503 is returned
            // silently as a failure.
            if (e.code() in 400 until 500) {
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
            // This catch must stay above the generic Exception catch, so that coroutine
            // cancellation is rethrown rather than wrapped as a failed Result.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }.map {
            it.map { departureTimeResponse -> departureTimeResponse.toDepartureTime(true) }
        }
    }

    override suspend fun getBtmDepartureTimes(
        stopCode: String?,
        date: ZonedDateTime,
        route: String?,
        direction: BtmDepartureTimeDirection?,
    ): List<BtmDepartureTime> {
        // There is no try/catch here, so network or HTTP errors reach the caller as exceptions.
        val response = btmApi.getDepartureTimes(
            stopCode = stopCode,
            dateTime = date.format(),
            route = route,
            direction = direction?.name?.lowercase(),
        )

        // A null response or a null payload both end up as an empty list.
        return response?.payload.orEmpty().toDepartureTimesWithStop()
    }

    override suspend fun getDepartureTimes(
        uicCode: Int,
        languageCode: String,
    ): Result<List<DepartureTime>> {
        // IO errors are not logged, client HTTP errors (4xx) are
        return try {
            Result.success(reisInfoApi.getDepartureTimes(uicCode.toString(), languageCode).payload.departures)
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            if (e.code() in 400 until 500) {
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
        }.map {
            it.map { departureTimeResponse -> departureTimeResponse.toDepartureTime(false) }
        }
    }

    /**
     * The output has whole seconds and an offset such as "+01:00", and a zero offset is written as
     * "Z".
     */
    private fun ZonedDateTime.format(): String =
        format(DateTimeFormatter.ofPattern(ISO_DATE_TIME_FORMAT))

    private companion object {
        const val ISO_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
