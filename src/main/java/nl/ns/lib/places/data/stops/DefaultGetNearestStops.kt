/*
 * Turns each location emitted by GetCoarseLocation into a list of nearby stops by asking PlacesApi
 * for stop-type places within the given distance of that point. Each request result is wrapped in
 * a NetworkResult, with each caught exception type mapped to a failure kind. The flow then either
 * converts the returned locations or logs and emits an empty list, so a failed request never ends
 * the flow.
 */
package nl.ns.lib.places.data.stops

import com.google.gson.JsonParseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.places.data.api.PlacesApi
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteResponse
import nl.ns.lib.places.model.PlaceType
import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation
import nl.ns.lib.places.stops.GetNearestStops
import nl.ns.lib.places.utils.GetCoarseLocation
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class DefaultGetNearestStops(
    private val getCoarseLocation: GetCoarseLocation,
    private val service: PlacesApi
) : GetNearestStops {

    override fun invoke(distanceInMeters: Int, limit: Int): Flow<List<AutoCompleteLocation>> {
        // One request runs for every location the upstream flow emits.
        return getCoarseLocation().map { latLng ->
            val result: NetworkResult<AutoCompleteResponse> = try {
                NetworkResult.Success(
                    service.getPlacesNearby(
                        listOf(PlaceType.STOP.code),
                        latLng.latitude,
                        latLng.longitude,
                        distanceInMeters,
                        limit
                    )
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
                // Coroutine cancellation must propagate
                throw e
            } catch (e: Exception) {
                // Cancellation is caught before this Exception branch so it is rethrown; any other
                // exception becomes GenericError.
                NetworkResult.Failure.GenericError(e)
            }
            result.run {
                // Only the first entry of places is read; when none exists or its
                // locationsWithType is null, the result is empty, and take(limit) caps the list
                // even if the server returns more.
                when (this) {
                    is NetworkResult.Success -> data.places.firstOrNull()?.locationsWithType.orEmpty().map {
                        it.toAutoCompleteLocation()
                    }.take(limit)
                    is NetworkResult.Failure -> {
                        LogNes.w(error, "Failed to get nearby stops")
                        emptyList()
                    }
                }
            }
        }
    }
}
