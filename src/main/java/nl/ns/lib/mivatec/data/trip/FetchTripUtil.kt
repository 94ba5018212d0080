/*
 * Calls the single-trip endpoint once and turns the outcome into a FetchTripResult. Thrown
 * exceptions are first sorted into NetworkResult failure kinds, then each kind is mapped to a
 * domain failure, and a successful response is converted with toTrip.
 */
package nl.ns.lib.mivatec.data.trip

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mivatec.data.network.mapper.toTrip
import nl.ns.lib.mivatec.domain.usecase.FetchTripResult
import nl.ns.lib.travelplanner.data.network.model.response.TripResponse
import retrofit2.HttpException
import timber.log.Timber

internal suspend fun fetchTrip(
    service: GetTripApiService,
    ctxRecon: String,
    lang: String,
    headers: Map<String, String>
): FetchTripResult {
    val networkResult: NetworkResult<TripResponse> = try {
        NetworkResult.Success(service.getSingleTrip(ctxRecon, lang, headers))
    } catch (e: IOException) {
        NetworkResult.Failure.NetworkError(e)
    } catch (e: HttpException) {
        NetworkResult.Failure.HttpError(e)
    } catch (e: SerializationException) {
        NetworkResult.Failure.JsonError(e)
    } catch (e: JsonParseException) {
        NetworkResult.Failure.JsonError(e)
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
        NetworkResult.Failure.GenericError(e)
    }

    return when (networkResult) {
        is NetworkResult.Failure.JsonError -> {
            Timber.w(networkResult.error)
            FetchTripResult.Failure.GenericError
        }
        is NetworkResult.Failure.HttpError -> {
            Timber.w(networkResult.error)
            // Only HTTP 404 becomes NotFound; for example, a 500 or 401 is logged and reported as
            // GenericError.
            if (networkResult.error.code() == 404) {
                FetchTripResult.Failure.NotFound
            } else {
                FetchTripResult.Failure.GenericError
            }
        }
        is NetworkResult.Failure.NetworkError -> {
            FetchTripResult.Failure.NetworkError
        }
        is NetworkResult.Failure.GenericError -> {
            FetchTripResult.Failure.GenericError
        }
        is NetworkResult.Success -> {
            FetchTripResult.Success(networkResult.data.toTrip())
        }
    }
}
